// Stand-in for the task queue order under its short name; maps to UIL's QueueProcessingType.
package com.nostra13.universalimageloader.b.a;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public enum h {
    LIFO(QueueProcessingType.LIFO);

    public final QueueProcessingType real;

    h(QueueProcessingType real) {
        this.real = real;
    }
}
