// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView): shows the first page of a PDF file,
// rendered by the framework's PdfRenderer and scaled to fit; a long press tells the listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {
    private final GestureDetector mGestureDetector;
    private OnLongPressListener mOnLongPressListener;
    private Bitmap mPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnLongPressListener != null) {
                    mOnLongPressListener.onLongPress();
                }
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        mOnLongPressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPage != null) {
            float scale = Math.min(getWidth() / (float) mPage.getWidth(), getHeight() / (float) mPage.getHeight());
            float left = (getWidth() - mPage.getWidth() * scale) / 2, top = (getHeight() - mPage.getHeight() * scale) / 2;
            canvas.drawBitmap(mPage, null, new RectF(left, top, left + mPage.getWidth() * scale, top + mPage.getHeight() * scale), null);
        }
    }

    public class Configurator {
        private final File mFile;

        Configurator(File file) {
            mFile = file;
        }

        /** Accepted for the caller: only the first page is shown, so there is nothing to swipe. */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** Renders the first page; a file that is missing or unreadable leaves the view empty. */
        public void load() {
            mPage = null;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(mFile, ParcelFileDescriptor.MODE_READ_ONLY);
                 PdfRenderer renderer = new PdfRenderer(fd);
                 PdfRenderer.Page page = renderer.openPage(0)) {
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                mPage = bitmap;
            } catch (IOException e) {
                // Nothing to show.
            }
            invalidate();
        }
    }
}
