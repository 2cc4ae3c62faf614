/*
 * Shows items in a RecyclerView with either the mod or the video card layout, chosen once by
 * showMods. Each card loads its image from the item's subtitle and shows its title in a font read
 * from assets. Taps and long presses are reported to the ItemClickListener with the item at the
 * holder's current adapter position. removeItem deletes from the shared list and notifies the
 * RecyclerView so positions stay consistent.
 */
package com.zalsarix.minecraftaddon.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsarix.minecraftaddon.model.Item;
import com.zalsarix.redstonemechaddon.R;

import java.util.ArrayList;

public class ModAdapter<T extends Item> extends RecyclerView.Adapter {
    /**
     * Fixed at construction; true selects item_mods and false selects item_video for every row.
     */
    private boolean showMods;
    private Context context;
    private ItemClickListener listener;
    private Typeface typeface;
    private ArrayList<T> items;

    public ModAdapter(boolean showMods, ArrayList<T> items, Context context, ItemClickListener listener) {
        this.showMods = showMods;
        this.context = context;
        this.listener = listener;
        this.items = items;

        // Loaded once per adapter and shared by all view holders.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/disposable.ttf");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        bindItem(viewHolder, position);
    }

    public void bindItem(ItemViewHolder holder, int position){
        T item = items.get(position);

        // The subtitle is the image source passed to Glide, not text shown to the user.
        Glide.with(context).load(item.getSubtitle()).into(holder.imageView);
        holder.titleView.setText(item.getTitle());
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(showMods ? R.layout.item_mods : R.layout.item_video, parent, false);
        return new ItemViewHolder(itemView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CardView cardView;
        ImageView imageView;
        TextView titleView;

        ItemViewHolder(final View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.cardViewItem);
            imageView = (ImageView) itemView.findViewById(R.id.imageViewItem);
            titleView = (TextView) itemView.findViewById(R.id.textViewItem);

            titleView.setTypeface(typeface);
            cardView.setOnClickListener(this);
            cardView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition follows removals made through removeItem, so the item looked up
            // matches the current list.
            listener.onItemClick(items.get(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getAdapterPosition(), items.get(getAdapterPosition()));

            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }

    public void removeItem(int position){
        // The list is the one passed to the constructor, so removal also changes the caller's
        // list. notifyItemRemoved shifts later rows up by one.
        items.remove(position);
        notifyItemRemoved(position);
    }

    public interface ItemClickListener {
        void onItemClick(Item item);

        void onItemLongClick(int position, Item item);
    }
}
