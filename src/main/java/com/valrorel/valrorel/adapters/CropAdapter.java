/*
 * Shows crops as rows with a circular image and a localized name, and handles taps on them. In
 * library mode a tap opens the disease list for the crop. Otherwise "Other" shows an info alert,
 * and any other crop opens a tutorial dialog, after first being marked disabled if its name is not
 * in enabledCrops. setEnabledCrops rebuilds the shown list from Utilities.getCrops, keeping only
 * crops with enabled names, in getCrops order. It clears and refills the list given to the
 * constructor in place, so the caller sees the change and must pass a modifiable list.
 */
package com.valrorel.valrorel.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.activities.DiseasesListActivity;
import com.valrorel.valrorel.custom_views.TutorialDialog;
import com.valrorel.valrorel.models.Crop;
import com.valrorel.valrorel.utils.Utilities;

import java.util.ArrayList;
import java.util.List;

public class CropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_HEADER = 1;
    private static final int VIEW_DEFAULT = 2;
    private List<Crop> crops;
    /**
     * Copy of the names from the last setEnabledCrops call. It stays empty until that call, so
     * until then every non-Other tap outside library mode marks its crop disabled.
     */
    private List<String> enabledCrops = new ArrayList<>();
    private Context context;
    private boolean isLibrary;

    public CropAdapter(List<Crop> crops, Context context) {
        this(crops, context, false);
    }

    public CropAdapter(List<Crop> crops, Context context, boolean isLibrary) {
        this.crops = crops;
        this.context = context;
        this.isLibrary = isLibrary;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crops_list_header, parent, false);
            holder = new HeaderVH(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_crop_new, parent, false);
            holder = new ViewHolder(view, new OnCropClickListener() {
                @Override
                public void onCropClick(int position) {
                    // position comes from getAdapterPosition at click time, so it follows later
                    // list changes; a row with no position yet is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // getCropListPosition returns the position unchanged, so adapter positions and
                    // list indices match one to one.
                    Crop crop = crops.get(getCropListPosition(position));
                    if (isLibrary) {
                        Intent intent = DiseasesListActivity.intentBuilder(context, crop);
                        context.startActivity(intent);
                    } else {
                        if (crop.getName().equals("Other")) {
                            new AlertDialog.Builder(context)
                                    .setMessage(R.string.other_crop_alert_message)
                                    .setPositiveButton(R.string.okay, null)
                                    .show();
                        } else {
                            if (!enabledCrops.contains(crop.getName())) {
                                // This changes the shared Crop object before the tutorial dialog
                                // receives it, and nothing here sets it back to false.
                                crop.setDisabled(true);
                            }

                            TutorialDialog tutorialDialog = new TutorialDialog(context, crop);
                            tutorialDialog.show();
                        }
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_HEADER) {
            HeaderVH headerVH = (HeaderVH) holder;
            if (position == 0)
                headerVH.tvLabel.setText(R.string.active_crops);
            else
                headerVH.tvLabel.setText(R.string.coming_soon);
        } else {
            Crop crop = crops.get(getCropListPosition(position));
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.textViewTitle.setText(crop.getLocalName());

            // The drawable id is loaded with a circle crop set as the default request options.
            Glide.with(context)
                    .setDefaultRequestOptions(new RequestOptions().circleCrop())
                    .load(crop.getImageId())
                    .into(viewHolder.imageView);
        }
    }

    private int getCropListPosition(int position) {
        return position;
    }

    private boolean hasComingSoonCrops() {
        return enabledCrops.size() < crops.size();
    }

    @Override
    public int getItemCount() {
        return crops.size();
    }

    public void setEnabledCrops(List<String> enabledCrops) {
        List<Crop> allCrops = Utilities.getCrops(context, false);

        // Example: allCrops [Rice, Wheat, Other] and enabled [Wheat, Maize] give crops [Wheat],
        // while enabledCrops keeps both names, so its size is 2.
        crops.clear();

        this.enabledCrops.clear();
        this.enabledCrops.addAll(enabledCrops);

        for (int i = 0; i < allCrops.size(); i++) {
            Crop crop = allCrops.get(i);
            if (enabledCrops.contains(crop.getName())) {
                crops.add(crop);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With the example above, min(2, 1) gives a one-element view containing Wheat.
     */
    public List<Crop> getCropsEnabledOnly() {
        // subList is a view backed by crops. Enabled names that match no crop are not counted.
        return crops.subList(0, Math.min(enabledCrops.size(), crops.size()));
    }

    private interface OnCropClickListener {
        void onCropClick(int position);
    }

    /**
     * Holds the views of one crop row and forwards each click, with the row's current adapter
     * position, to the listener built in onCreateViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View itemView;
        TextView textViewTitle;
        ImageView imageView;
        private OnCropClickListener onCropClickListener;

        ViewHolder(View itemView, OnCropClickListener onCropClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.textViewTitle = itemView.findViewById(R.id.tvCropTitle);
            this.imageView = itemView.findViewById(R.id.imageCrop);
            this.onCropClickListener = onCropClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onCropClickListener.onCropClick(getAdapterPosition());
        }
    }

    private class HeaderVH extends RecyclerView.ViewHolder {
        TextView tvLabel;

        HeaderVH(View itemView) {
            super(itemView);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }
    }
}
