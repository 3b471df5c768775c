/*
 * Lists stored test results in a RecyclerView, one row per TestResultItem showing the date and the
 * time of its timestamp, and passes a tapped item to the OnItemClickListener. The constructor and
 * updateResultList both sort the given list in place by time, oldest first, so row order follows
 * getTime(). Dates and times are formatted with the device's default locale and time zone.
 */
package com.norratix.earbuds.hearclarity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norratix.earbuds.hearclarity.R;
import com.norratix.earbuds.hearclarity.data.TestResultItem;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener clickListener;
    private List<TestResultItem> resultList;
    private int selectedPosition = -1;
    private boolean isOrangeLayout=false;

    public TestResultAdapter(Context context, List<TestResultItem> resultList, OnItemClickListener clickListener, boolean isOrangeLayout) {
        this.context = context;
        this.clickListener = clickListener;
        this.resultList = resultList;
        // Collections.sort reorders the caller's own list, not a copy, so the list must be
        // mutable. Long.compare cannot overflow the way subtracting two long times can, and items
        // with equal times keep their relative order because the sort is stable.
        Collections.sort(this.resultList, new Comparator<TestResultItem>() {
            @Override
            public int compare(TestResultItem o1, TestResultItem o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
        this.isOrangeLayout = isOrangeLayout;
    }

    /**
     * Uses the same in-place ascending-time sort as the constructor, then redraws every row.
     */
    public void updateResultList(List<TestResultItem> resultList) {
        this.resultList = resultList;
        Collections.sort(this.resultList, new Comparator<TestResultItem>() {
            @Override
            public int compare(TestResultItem o1, TestResultItem o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
        notifyDataSetChanged();
    }

    public List<TestResultItem> getResultList() {
        return resultList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_test_list, parent, false);
        return new ViewHolder(itemView,isOrangeLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestResultItem testResultItem = resultList.get(position);
        // A row counts as selected when its position equals the last tapped position. That
        // position starts at -1, so no row is selected at first.
        holder.bindTo(testResultItem, position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Records the tapped position before notifying the listener. No rows are redrawn here,
            // so the selected flag only changes on later binds.
            selectedPosition = position;
            clickListener.onItemClick(testResultItem);
        });
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    /**
     * A new formatter is built on every call. For example, a time of 0 shows as 1970-01-01 when
     * the default time zone is UTC.
     */
    private String getFormattedDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    private String getFormattedTime(long time) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView timeText;

        private boolean isOrangeLayout = false;

        ViewHolder(View itemView,boolean isOrangeLayout) {
            super(itemView);
            dateText = itemView.findViewById(R.id.time_text);
            timeText = itemView.findViewById(R.id.time_text2);
            this.isOrangeLayout = isOrangeLayout;
        }

        void bindTo(TestResultItem item, boolean selected) {
            dateText.setText(getFormattedDate(item.getTime()));
            timeText.setText(getFormattedTime(item.getTime()));

        }
    }
    public interface OnItemClickListener {
        void onItemClick(TestResultItem item);
    }
}
