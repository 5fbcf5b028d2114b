// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer): told of a long press on the PDFView.
package com.github.barteksc.pdfviewer.listener;

public interface OnLongPressListener {
    void onLongPress();
}
