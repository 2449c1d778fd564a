/*
 * Opens the file at the path from the intent with PdfRenderer and shows its pages in a
 * RecyclerView, rendering each page to a bitmap when its row is bound. onCreate opens the
 * descriptor and the renderer, the adapter reads from the renderer, and onDestroy closes both. If
 * opening fails, a toast appears and no adapter is set, so the list stays empty.
 */
package com.briletia.adriver.module.agreement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.t3.adriver.R;
import com.briletia.base.mvp.BaseMvpActivity;
import com.briletia.lib.data.entity.ImageEntity;
import com.briletia.lib.data.user.UserRepository;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import app.databinding.ActivityPdfBinding;
import toast.ToastUtils;

/**
 * Shows a downloaded PDF file page by page. The file path comes under "key_data" and the heading
 * under "title".
 */
public class PDFActivity extends BaseMvpActivity<PDFPresenter> {

    public static final String KEY_DATA = "key_data";
    public static final String KEY_TITLE = "title";

    public ActivityPdfBinding binding;
    /**
     * The adapter is created only after this is assigned, so adapter methods never see it null.
     */
    public PdfRenderer renderer;
    public ParcelFileDescriptor descriptor;
    @Inject
    public UserRepository userRepository;

    /** item.data holds the local path of the downloaded file; the page shows it the same way whether or not the caller jumped from inside the app. */
    public static void start(Activity activity, ImageEntity item, boolean jump) {
        Intent intent = new Intent(activity, PDFActivity.class);
        // Only the path and the title travel in the intent. item.data must be a local file path,
        // because onCreate opens it as a File.
        intent.putExtra(KEY_DATA, item.data);
        intent.putExtra(KEY_TITLE, item.title);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title extra is shown as an empty heading.
        binding.headView.setTitle(TextUtils.isEmpty(title) ? "" : title);
        binding.rvPages.setLayoutManager(new LinearLayoutManager(this));
        String path = getIntent().getStringExtra(KEY_DATA);
        try {
            // The descriptor is opened first because PdfRenderer takes it. A null path makes new
            // File throw NullPointerException, which the RuntimeException branch catches.
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            binding.rvPages.setAdapter(new PageAdapter());
        } catch (IOException | RuntimeException e) {
            // Covers both an unreadable file and a runtime failure inside PdfRenderer. The screen
            // stays open with an empty list.
            ToastUtils.showRes(R.string.att_pdf_open_failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The renderer is closed before the descriptor it reads from. The null checks cover a
            // partial onCreate, for example when the descriptor opened but PdfRenderer threw.
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            // closing a read-only file
        }
    }

    /** One page of the file per row, drawn at the list's width. */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            // adjustViewBounds together with a WRAP_CONTENT height lets each row take the rendered
            // bitmap's aspect ratio.
            page.setAdjustViewBounds(true);
            page.setBackgroundColor(Color.WHITE);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // PdfRenderer allows only one open page at a time, so the page is closed right after
            // rendering, before the next bind opens another.
            PdfRenderer.Page page = renderer.openPage(position);
            // Before layout the list width is 0, so the page renders at its own point width.
            // Example: a 595-point page in a 1080-pixel list renders 1080 wide.
            int width = Math.max(binding.rvPages.getWidth(), page.getWidth());
            // Integer math keeps the page's aspect ratio. Example: 1080 × 842 / 595 = 1528 pixels
            // high.
            Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
            // render draws onto the bitmap as it is, so the bitmap is painted white first to give
            // the page a white background.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // Safe to read, because the adapter is attached only after the renderer exists.
            return renderer.getPageCount();
        }
    }
}
