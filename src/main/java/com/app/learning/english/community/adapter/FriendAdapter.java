/*
 * Shows Friend entries in a RecyclerView, each row with an image, a name and a grade line, and
 * passes a tapped friend to the listener given at construction. setData copies the given items
 * into the adapter's own list and refreshes every row. bind reads its item from that list by
 * position.
 */
package com.app.learning.english.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Friend;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

    private FriendClickListener listener;
    /**
     * Initialised at declaration and afterwards only cleared and refilled, so the same list object
     * serves the adapter for its whole life.
     */
    private List<Friend> friends = new ArrayList<>();

    public FriendAdapter(FriendClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item_person_layout, parent, false);
        return new FriendViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;
            friendViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return friends == null ? 0 : friends.size();
    }

    /**
     * A null or empty list clears all rows; otherwise the new items replace the old ones in order.
     */
    public void setData(List<Friend> data) {
        friends.clear();
        if (data != null && !data.isEmpty()) {
            friends.addAll(data);
        }
        notifyDataSetChanged();
    }


    private class FriendViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title;
        private TextView grade;
        private View itemView;

        public FriendViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            grade = itemView.findViewById(R.id.grade);
            this.itemView = itemView;
        }

        public void bind(int position) {
            final Friend friend = friends.get(position);
            // A null entry leaves the row's views as they were for the previous item.
            if (friend == null) {
                return;
            }
            image.setImageURI(friend.getImage());
            title.setText(friend.getName());
            // The %d conversion takes an integral value, so a grade of 3 is shown as the fixed
            // label followed by 3.
            grade.setText(String.format("等级：%d", friend.getGrade()));

            // Reassigned on every bind so a recycled row reports its current friend; a null
            // listener makes taps do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onFriendClick(friend);
                }
            });
        }
    }

    public interface FriendClickListener {
        void onFriendClick(Friend friend);
    }
}
