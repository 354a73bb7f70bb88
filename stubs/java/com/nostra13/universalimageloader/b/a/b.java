// Stand-in for the load failure reason under its short name; holds UIL's FailReason.
package com.nostra13.universalimageloader.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {
    public final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}
