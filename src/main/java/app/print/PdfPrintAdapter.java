/*
 * Prints an optional header view followed by item views to PDF through the Android print
 * framework. onLayout converts the media and margins to pixels from the display DPI and builds a
 * Context for that page size. It then creates and measures every view and counts pages by stacking
 * view heights with spacing. onWrite relies on the context, printAttributes and pageViews that
 * onLayout sets. It repeats the stacking to split views into PDF pages, draws only the requested
 * pages and reports what it wrote.
 */
package app.print;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import logging.Logger;

public class PdfPrintAdapter extends PrintDocumentAdapter {
    protected final Logger logger = Logger.getLogger(this);

    private PagesFactory pagesFactory;
    private ConfigContextFactory configProvider;
    private HeaderFactory headerFactory;

    private String jobName;

    /**
     * Pixel gap between consecutive views, recomputed from margin on each onLayout.
     */
    private int spacing;
    /**
     * Read as thousandths of an inch at the print resolution when spacing is derived.
     */
    private int margin;

    private int pageWidth, pageHeight;

    private Context context;
    private PrintAttributes printAttributes;
    private PrintDocumentInfo documentInfo;
    private List<View> pageViews;

    private DisplayMetrics displayMetrics;

    private PdfPrintAdapter() {
    }

    /**
     * Job name, context factory and display metrics are required; pages factory, header factory
     * and margin default to null, null and 0.
     */
    public static class Builder {
        private String jobName;
        private PagesFactory pagesFactory;
        private ConfigContextFactory configProvider;
        private DisplayMetrics displayMetrics;
        private HeaderFactory headerFactory;

        private int margin;

        public Builder(String jobName,
                       ConfigContextFactory configProvider,
                       DisplayMetrics displayMetrics) {
            this.jobName = jobName;
            this.configProvider = configProvider;
            this.displayMetrics = displayMetrics;
        }

        public PdfPrintAdapter build() {
            PdfPrintAdapter adapter = new PdfPrintAdapter();
            PdfPrintAdapter.setJobName(adapter, jobName);
            PdfPrintAdapter.setPagesFactory(adapter, pagesFactory);
            PdfPrintAdapter.setConfigProvider(adapter, configProvider);
            PdfPrintAdapter.setHeaderFactory(adapter, headerFactory);
            PdfPrintAdapter.setMargin(adapter, margin);
            PdfPrintAdapter.setDisplayMetrics(adapter, displayMetrics);
            return adapter;
        }

        public Builder setPagesFactory(PagesFactory pagesFactory) {
            this.pagesFactory = pagesFactory;
            return this;
        }

        public Builder setHeaderFactory(HeaderFactory headerFactory) {
            this.headerFactory = headerFactory;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }
    }

    static void setPagesFactory(PdfPrintAdapter adapter, PagesFactory pagesFactory) {
        adapter.pagesFactory = pagesFactory;
    }

    static void setConfigProvider(PdfPrintAdapter adapter, ConfigContextFactory configProvider) {
        adapter.configProvider = configProvider;
    }

    static void setDisplayMetrics(PdfPrintAdapter adapter, DisplayMetrics displayMetrics) {
        adapter.displayMetrics = displayMetrics;
    }

    static void setHeaderFactory(PdfPrintAdapter adapter, HeaderFactory headerFactory) {
        adapter.headerFactory = headerFactory;
    }

    static void setMargin(PdfPrintAdapter adapter, int margin) {
        adapter.margin = margin;
    }

    static void setJobName(PdfPrintAdapter adapter, String jobName) {
        adapter.jobName = jobName;
    }

    /**
     * Collapses the written page indices, stored in ascending order, into contiguous ranges; e.g.
     * 0,1,2,5 gives 0-2 and 5-5. No written pages give an empty array.
     */
    private PageRange[] buildPageRanges(SparseIntArray keys) {
        List<PageRange> result = new ArrayList<>();
        int first, last, idx, count = keys.size();
        for (idx = 0; idx < count; ) {
            first = last = keys.valueAt(idx++);
            // extend the range while the next written page follows directly
            while (idx < count && keys.valueAt(idx) - last <= 1) {
                last = keys.valueAt(idx++);
            }
            result.add(new PageRange(first, last));
        }
        PageRange[] ranges = new PageRange[result.size()];
        result.toArray(ranges);
        return ranges;
    }

    private boolean isPageSelected(PageRange[] pageRanges, int pageIdx) {
        for (PageRange range : pageRanges) {
            // Both ends are inclusive, so PageRange.ALL_PAGES covers every index.
            if (range.getStart() <= pageIdx && range.getEnd() >= pageIdx)
                return true;
        }
        return false;
    }

    /**
     * Measures against the page size as an exact parent with no padding: MATCH_PARENT takes the
     * full page dimension, WRAP_CONTENT is capped at it and fixed sizes stay. The view must
     * already carry LayoutParams.
     */
    private void measureView(View view) {
        view.measure(
                ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY),
                        0,
                        view.getLayoutParams().width),
                ViewGroup.getChildMeasureSpec(
                        View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY),
                        0,
                        view.getLayoutParams().height)
        );
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle extras) {

        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        try {
            // The print resolution is the larger display DPI scaled by 0.9 and truncated; e.g.
            // xdpi 420 and ydpi 400 give 378.
            int resolution = (int) (Math.max((int) displayMetrics.xdpi, (int) displayMetrics.ydpi) * .9);

            // Mils are thousandths of an inch, so pixels = mils * dpi / 1000; e.g. a 500 mil
            // margin at 378 dpi is 189 px.
            int minLeft = (int) (newAttributes.getMinMargins().getLeftMils() * (float) resolution / 1000f);
            int minRight = (int) (newAttributes.getMinMargins().getRightMils() * (float) resolution / 1000f);
            int minTop = (int) (newAttributes.getMinMargins().getTopMils() * (float) resolution / 1000f);
            int minBottom = (int) (newAttributes.getMinMargins().getBottomMils() * (float) resolution / 1000f);

            // The printable area is the media size in pixels minus the minimum margins on each
            // side.
            int contentWidth = (int) (newAttributes.getMediaSize().getWidthMils() * (float) resolution / 1000f) - minLeft - minRight;
            int contentHeight = (int) (newAttributes.getMediaSize().getHeightMils() * (float) resolution / 1000f) - minTop - minBottom;

            // Views are laid out on a page that is 70% of the printable area; onWrite scales them
            // up to the PDF content rect.
            int pageWidth = (int) (contentWidth * .7);
            int pageHeight = (int) (contentHeight * .7);

            // E.g. margin 100 at 378 dpi gives a 37 px gap.
            spacing = (int) ((float) resolution * margin / 1000f);

            // Only a size change rebuilds the views and page count; otherwise the previous
            // documentInfo is reported.
            boolean changed = false;
            if (this.pageHeight != pageHeight) {
                this.pageHeight = pageHeight;
                changed = true;
            }
            if (this.pageWidth != pageWidth) {
                this.pageWidth = pageWidth;
                changed = true;
            }

            Configuration config = new Configuration();
            // The page's pixel size is used directly as the screen size in dp, with density at the
            // print resolution.
            config.densityDpi = resolution;

            config.screenHeightDp = this.pageHeight;
            config.screenWidthDp = this.pageWidth;
            config.smallestScreenWidthDp = Math.min(config.screenHeightDp, config.screenWidthDp);

            context = configProvider.createContext(config);

            //if attributes changed (page count), update layout
            if (changed) {
                // The PDF keeps the chosen media and color mode but uses fixed 200 mil minimum
                // margins and the computed resolution; PrintedPdfDocument derives its content rect
                // from these.
                printAttributes = new PrintAttributes.Builder()
                        .setMediaSize(newAttributes.getMediaSize())
                        .setMinMargins(new PrintAttributes.Margins(200, 200, 200, 200))
                        .setResolution(
                                new PrintAttributes.Resolution("print", "print", resolution, resolution))
                        .setColorMode(newAttributes.getColorMode())
                        .build();

                // Serves only as a parent for createView; views are never added to it.
                LinearLayout container = new LinearLayout(context);
                container.setOrientation(LinearLayout.VERTICAL);

                pageViews = new LinkedList<>();

                View header = null;
                // pageLength is the current page's fill; the page count is pageBreaks + 1.
                int pageLength = 0, pageBreaks = 0;
                // The header is the first content and is followed by spacing; if that alone
                // exceeds the page height, one break is counted and the fill becomes the header
                // height.
                if (headerFactory != null) {
                    header = headerFactory.createHeader(context);
                    measureView(header);
                    pageLength += header.getMeasuredHeight() + spacing;
                    if (pageLength > this.pageHeight) {
                        pageLength = header.getMeasuredHeight();
                        ++pageBreaks;
                    }
                    pageViews.add(header);
                }

                if (pagesFactory != null) {
                    PageProvider pages = pagesFactory.createPages(context);
                    for (int idx = 0; idx < pages.getCount(); ++idx) {
                        // No spacing is added after the final view.
                        boolean last = idx == pages.getCount() - 1;
                        View page = pages.createView(idx, container);
                        measureView(page);

                        pageLength += page.getMeasuredHeight();
                        // Example with page height 1000, spacing 20 and two 600 px views: 620,
                        // then 1220 > 1000, so a break occurs, the fill restarts at 600 and there
                        // are 2 pages. As in onWrite, the spacing follows the break check.
                        if (pageLength > this.pageHeight) {
                            pageLength = page.getMeasuredHeight();
                            ++pageBreaks;
                        }
                        if (!last)
                            pageLength += spacing;

                        pageViews.add(page);
                    }
                }

                // The page count is breaks plus one, so having no views still reports one page.
                documentInfo = new PrintDocumentInfo.Builder(jobName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(pageBreaks + 1)
                        .build();

                // True marks the layout as changed, so the framework requests a new write.
                callback.onLayoutFinished(documentInfo, true);
            } else {
                callback.onLayoutFinished(documentInfo, false);
            }

        } catch (Exception ex) {
            // Any exception from the factories, view creation or measuring is logged and reported
            // as a layout failure with its message.
            logger.error(ex);
            callback.onLayoutFailed(ex.getMessage());
        }
    }

    @Override
    public void onWrite(PageRange[] pages,
                        ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {

        if (cancellationSignal.isCanceled()) {
            callback.onWriteCancelled();
            return;
        }

        // Holds the started page indices, appended under keys 0, 1, 2 and so on, so valueAt walks
        // them in ascending order.
        SparseIntArray selected = new SparseIntArray();
        PrintedPdfDocument pdf = new PrintedPdfDocument(context, printAttributes);
        PdfDocument.Page page = null;
        int idx, pageIdx = -1, pageLength = 0;
        // Fits the layout page into the PDF content rect and keeps the aspect ratio; e.g. a
        // content rect of 540x720 and a page of 378x500 give min(1.43, 1.44) = 1.43.
        float contentScale = Math.min(
                (float) pdf.getPageContentRect().width() / (float) pageWidth,
                (float) pdf.getPageContentRect().height() / (float) pageHeight);
        logger.debug("scale %f", contentScale);

        for (idx = 0; idx < pageViews.size(); ++idx) {
            boolean last = idx == pageViews.size() - 1;
            View view = pageViews.get(idx);

            pageLength += view.getMeasuredHeight();
            // pageIdx < 0 starts page 0 for the first view; later, a view that overflows starts
            // the next page with the fill reset to its own height.
            if (pageIdx < 0 || pageLength > pageHeight) {
                pageLength = view.getMeasuredHeight();
                ++pageIdx;

                // The previous page must be finished before another starts.
                if (page != null)
                    pdf.finishPage(page);

                // Unselected pages are still counted but never started, so later page indices do
                // not shift.
                if (isPageSelected(pages, pageIdx)) {
                    page = pdf.startPage(pageIdx);
                    // The canvas is scaled once per page, so the translations below are in layout
                    // pixels.
                    page.getCanvas().scale(contentScale, contentScale);
                    selected.append(selected.size(), pageIdx);
                } else {
                    page = null;
                }
            }

            if (page != null) {
                // Each view is laid out at the origin and the canvas then moves down by its height
                // and the spacing, which stacks the views on the page.
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                view.draw(page.getCanvas());
                page.getCanvas().translate(0, view.getHeight());
                if (!last) {
                    page.getCanvas().translate(0, spacing);
                }
            }
            // Skipped pages count their spacing too, so the breaks stay where the layout put them.
            if (!last) {
                pageLength += spacing;
            }
        }

        if (page != null)
            pdf.finishPage(page);

        try {
            pdf.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            // Reports only the pages actually written, which can be fewer than requested.
            callback.onWriteFinished(buildPageRanges(selected));
        } catch (IOException ex) {
            logger.error(ex);
            callback.onWriteFailed(null);
        } finally {
            pdf.close();
        }
    }
}
