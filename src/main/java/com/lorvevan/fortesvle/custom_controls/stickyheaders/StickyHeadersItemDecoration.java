/*
 * Draws section headers for a RecyclerView from a StickyHeadersAdapter and reserves room for them.
 * getItemOffsets moves each row that starts a section down by its header's measured height.
 * onDrawOver paints the headers into those gaps, plus one header for the first visible row pinned
 * at the top edge. Header views are created, bound and measured lazily in getHeader and cached by
 * header id until any item-adapter change clears the cache. onDrawOver records where it drew each
 * header, so the touch listener from listenForHeaderClicks can hit-test taps against the last
 * frame.
 */
package com.lorvevan.fortesvle.custom_controls.stickyheaders;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws a header above every row whose header id differs from the previous row's, and keeps the
 * header of the topmost visible section stuck to the top of the list. The next section's header
 * pushes the stuck one up as it arrives. Built by {@link StickyHeadersBuilder}.
 */
public class StickyHeadersItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Raw type so that the holder returned by onCreateViewHolder can be passed back to
     * onBindViewHolder without knowing the holder class.
     */
    @SuppressWarnings("rawtypes")
    private final StickyHeadersAdapter headersAdapter;
    private final RecyclerView.Adapter<?> itemAdapter;
    /** Bound and laid out header holders, one per header id. Cleared when the data changes. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();
    /** Headers drawn by the last onDrawOver, for click detection. */
    private final List<DrawnHeader> drawnHeaders = new ArrayList<>();

    StickyHeadersItemDecoration(StickyHeadersAdapter<?> headersAdapter, RecyclerView.Adapter<?> itemAdapter) {
        this.headersAdapter = headersAdapter;
        this.itemAdapter = itemAdapter;
        // Every kind of data change clears the whole cache instead of remapping it, because both a
        // header id's bound content and its first position may have changed; the next layout or
        // draw re-creates whatever headers it needs.
        itemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headers.clear();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                headers.clear();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                headers.clear();
            }
        });
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a section gets a top gap, and that gap equals its header's height,
        // so headers sit between sections rather than over rows. Views with NO_POSITION or an
        // out-of-range position get no gap.
        if (isValid(position) && startsSection(position)) {
            outRect.set(0, getHeader(parent, position).getMeasuredHeight(), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        drawnHeaders.clear();
        int childCount = parent.getChildCount();
        // With clipToPadding on, the pinned header stops below the top padding instead of at the
        // view's edge.
        int minTop = parent.getClipToPadding() ? parent.getPaddingTop() : 0;
        boolean stickyDrawn = false;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isValid(position)) {
                continue;
            }
            // The first valid child in the parent's child order always gets the pinned header,
            // wherever it sits inside its section. Later children only get a header when they
            // start a section, so a child that both comes first and starts a section is drawn
            // once, as the pinned one.
            boolean first = !stickyDrawn;
            if (!first && !startsSection(position)) {
                continue;
            }
            View header = getHeader(parent, position);
            int height = header.getMeasuredHeight();
            // A non-pinned header sits in the gap made by getItemOffsets, directly above its row.
            // getY includes translation, so headers follow rows while they animate.
            int top = (int) child.getY() - height;
            if (first) {
                stickyDrawn = true;
                // Example: header height 40 and a first child at y=-100 give top -140, which is
                // raised to 0 when there is no padding; pushedUpTop may then move it back up.
                top = Math.max(top, minTop);
                top = pushedUpTop(parent, i, headersAdapter.getHeaderId(position), top, height);
            }
            int left = parent.getPaddingLeft();
            c.save();
            c.translate(left, top);
            header.draw(c);
            c.restore();
            // Bounds are in the RecyclerView's own coordinates, which are the coordinates the
            // touch listener's MotionEvents use.
            drawnHeaders.add(new DrawnHeader(header, headersAdapter.getHeaderId(position),
                    new Rect(left, top, left + header.getMeasuredWidth(), top + height)));
        }
    }

    /** Moves the stuck header up when the next section's header would overlap it. */
    private int pushedUpTop(RecyclerView parent, int stuckIndex, long stuckId, int top, int height) {
        // Finds the first later child with a different header id; that header's top minus the
        // pinned height caps the pinned top. Example: pinned height 40 at top 0, next section's
        // row at y=70 with a 40-high header gives a next header top of 30, so the pinned top
        // becomes min(0, 30-40) = -10 and slides up by 10. With no other section visible, the top
        // is unchanged.
        for (int j = stuckIndex + 1; j < parent.getChildCount(); j++) {
            View next = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(next);
            if (!isValid(position) || headersAdapter.getHeaderId(position) == stuckId) {
                continue;
            }
            int nextHeaderTop = (int) next.getY() - getHeader(parent, position).getMeasuredHeight();
            return Math.min(top, nextHeaderTop - height);
        }
        return top;
    }

    private boolean isValid(int position) {
        // Rejects NO_POSITION and positions at or past the current item count, so header ids are
        // only requested for rows the adapter still has.
        return position != RecyclerView.NO_POSITION && position < itemAdapter.getItemCount();
    }

    private boolean startsSection(int position) {
        // Position 0 always starts a section; every other row is compared with the row before it.
        // Rows with equal ids that are not adjacent therefore each start a section, but they share
        // one cached header view.
        return position == 0
                || headersAdapter.getHeaderId(position) != headersAdapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = headersAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        // A new holder is bound with whichever position first asks for this id, and it keeps that
        // binding until the cache is cleared.
        if (holder == null) {
            holder = headersAdapter.onCreateViewHolder(parent);
            headersAdapter.onBindViewHolder(holder, position);
            headers.put(id, holder);
        }
        View header = holder.itemView;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Headers are drawn from paddingLeft, so their width is the parent's width minus the
        // horizontal padding, floored at 0. They are remeasured only when a layout was requested
        // or that width changed, for example after the list is resized.
        int parentWidth = lm != null ? lm.getWidth() : parent.getWidth();
        int width = Math.max(0, parentWidth - parent.getPaddingLeft() - parent.getPaddingRight());
        if (header.isLayoutRequested() || header.getMeasuredWidth() != width) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // A positive fixed layout height is used exactly. wrap_content, match_parent (both
            // negative) or missing params are measured unbounded, so the header takes its content
            // height.
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            // Laid out at 0,0 because onDrawOver translates the canvas to the header's place
            // before drawing.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }

    /** Reports taps on the headers this decoration draws, while it is added to the list. */
    void listenForHeaderClicks(RecyclerView recyclerView, final StickyHeadersBuilder.OnHeaderClickListener listener) {
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private DrawnHeader pressed;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // The pressed header is chosen on ACTION_DOWN only, and only while this decoration
                // is still added to the list. Once it has been removed, its last drawnHeaders no
                // longer capture touches.
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    pressed = isAttachedTo(rv) ? headerAt(e) : null;
                }
                // Returning true claims the gesture, so a press that starts on a header never
                // reaches the row underneath.
                return pressed != null;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getActionMasked();
                DrawnHeader released = action == MotionEvent.ACTION_UP ? headerAt(e) : null;
                // A click is reported only when the finger goes up over a header with the same id
                // as the one pressed; releasing elsewhere reports nothing.
                if (released != null && pressed != null && released.id == pressed.id) {
                    listener.onHeaderClick(released.view, released.id);
                }
                // Cleared on up or cancel so that the next gesture starts without a pressed
                // header.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressed = null;
                }
            }
        });
    }

    private boolean isAttachedTo(RecyclerView rv) {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) == this) {
                return true;
            }
        }
        return false;
    }

    /**
     * Touch coordinates are truncated to ints before testing. Returns null when the point lies
     * outside every header drawn in the last frame.
     */
    private DrawnHeader headerAt(MotionEvent e) {
        // Later entries are drawn on top, so search from the end.
        for (int i = drawnHeaders.size() - 1; i >= 0; i--) {
            DrawnHeader drawn = drawnHeaders.get(i);
            if (drawn.bounds.contains((int) e.getX(), (int) e.getY())) {
                return drawn;
            }
        }
        return null;
    }

    private static final class DrawnHeader {
        final View view;
        final long id;
        final Rect bounds;

        DrawnHeader(View view, long id, Rect bounds) {
            this.view = view;
            this.id = id;
            this.bounds = bounds;
        }
    }
}
