package com.lorvevan.fortesvle.custom_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a base adapter and inserts a titled section row before the base row at each section's
 * first position. The section row is inflated from the caller's layout and its title is set on
 * the caller's TextView id.
 */
public class SimpleSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int SECTION_TYPE = 0;

    private final LayoutInflater inflater;
    private final int sectionResourceId;
    private final int textResourceId;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter baseAdapter;
    /** Sorted by first position; sectionedPosition is filled in by setSections. */
    private Section[] sections = new Section[0];

    public SimpleSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                              RecyclerView.Adapter<?> baseAdapter) {
        this.inflater = LayoutInflater.from(context);
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.baseAdapter = baseAdapter;
        baseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public static class Section {
        final int firstPosition;
        final CharSequence title;
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public void setSections(Section[] newSections) {
        Section[] sorted = newSections.clone();
        Arrays.sort(sorted, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return Integer.compare(a.firstPosition, b.firstPosition);
            }
        });
        for (int i = 0; i < sorted.length; i++) {
            // Each earlier section row shifts this one down by one.
            sorted[i].sectionedPosition = sorted[i].firstPosition + i;
        }
        sections = sorted;
        notifyDataSetChanged();
    }

    private Section sectionAt(int position) {
        for (Section section : sections) {
            if (section.sectionedPosition == position) {
                return section;
            }
        }
        return null;
    }

    private int basePosition(int position) {
        int offset = 0;
        for (Section section : sections) {
            if (section.sectionedPosition > position) {
                break;
            }
            offset++;
        }
        return position - offset;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionAt(position) != null
                ? SECTION_TYPE
                : baseAdapter.getItemViewType(basePosition(position)) + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            return new SectionViewHolder(inflater.inflate(sectionResourceId, parent, false), textResourceId);
        }
        return baseAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section section = sectionAt(position);
        if (section != null) {
            ((SectionViewHolder) holder).title.setText(section.title);
        } else {
            baseAdapter.onBindViewHolder(holder, basePosition(position));
        }
    }

    @Override
    public int getItemCount() {
        return baseAdapter.getItemCount() + sections.length;
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionViewHolder(View view, int textResourceId) {
            super(view);
            title = view.findViewById(textResourceId);
        }
    }
}
