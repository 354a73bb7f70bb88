/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selvatix.video.minecraft.bussiness.b;

class DownloadPlaceholder {
}
