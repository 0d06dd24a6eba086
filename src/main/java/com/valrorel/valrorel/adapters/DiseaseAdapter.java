/*
 * Binds a list of diseases to rows showing the localized name, an icon loaded from a URL and, when
 * a positive probability is present, that probability as a percentage. A tap looks up the row's
 * current position and hands the Disease to the OnDiseaseSelectedListener the caller supplied; the
 * adapter does no navigation of its own. The list is held by reference, so a caller that changes
 * it must notify the adapter.
 */
package com.valrorel.valrorel.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valrorel.valrorel.R;
import com.valrorel.valrorel.models.Disease;
import com.valrorel.valrorel.utils.GlobalOptions;

import java.util.List;
import java.util.Locale;

public class DiseaseAdapter extends RecyclerView.Adapter<DiseaseAdapter.DiseasesVH> {

    private static final String TAG = DiseaseAdapter.class.getName();
    private List<Disease> diseases;
    private Context context;

    private OnDiseaseSelectedListener onDiseaseSelectedListener;

    public DiseaseAdapter(List<Disease> diseases, Context context, OnDiseaseSelectedListener onDiseaseSelectedListener) {
        this.diseases = diseases;
        this.context = context;
        this.onDiseaseSelectedListener = onDiseaseSelectedListener;
    }

    @Override
    public DiseasesVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_disease, parent, false);

        return new DiseasesVH(view, new OnDiseaseClickListener() {
            @Override
            public void onDiseaseClick(int position) {
                // position comes from getAdapterPosition at click time; a row with no position yet
                // is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onDiseaseSelectedListener.onDiseaseSelected(diseases.get(position));
            }
        });
    }

    @Override
    public void onBindViewHolder(DiseasesVH holder, int position) {
        Disease disease = diseases.get(position);

        // The language code is read from GlobalOptions at bind time, so a language change shows
        // only after the rows are bound again.
        holder.textViewTitle.setText(disease.getLocalName(GlobalOptions.getInstance().getLanguageCode()));
        // The URL is trimmed of surrounding whitespace. Without a URL the drawable is cleared, so
        // a recycled row does not keep the previous disease's icon.
        if (disease.getIconUrl() != null) {
            Glide.with(context)
                    .load(disease.getIconUrl().trim())
                    .into(holder.ivDiseaseImage);
        } else {
            holder.ivDiseaseImage.setImageDrawable(null);
        }
        // The probability is a fraction: 0.8734 becomes 87.34 and is shown as "87.34%".
        // Locale.ENGLISH keeps the dot as the decimal separator on every device. A null or
        // non-positive value hides both views, so recycled rows never show a stale number. The
        // sentence string gets the unrounded double and formats it with its own pattern.
        if (disease.getProbability() != null && disease.getProbability() > 0) {
            double probability = disease.getProbability() * 100;
            holder.textViewProbability.setText(String.format(Locale.ENGLISH, "%.2f%%", probability));
            holder.tvDiseaseWithProbability.setText(context.getString(R.string.probability_of_x_is_x_percent, disease.getLocalName(GlobalOptions.getInstance().getLanguageCode()), probability));
            holder.textViewProbability.setVisibility(View.VISIBLE);
            holder.tvDiseaseWithProbability.setVisibility(View.VISIBLE);
        } else {
            holder.textViewProbability.setVisibility(View.GONE);
            holder.tvDiseaseWithProbability.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return diseases.size();
    }

    /**
     * Callers implement this interface to receive the Disease of a tapped row.
     */
    public interface OnDiseaseSelectedListener {
        void onDiseaseSelected(Disease disease);
    }

    /**
     * Internal hop that carries a tapped row's position from the holder back to the adapter.
     */
    interface OnDiseaseClickListener {
        void onDiseaseClick(int position);
    }

    /**
     * Static, so the holder keeps no reference to the adapter; clicks reach the adapter only
     * through the listener passed in.
     */
    static class DiseasesVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textViewTitle;
        ImageView ivDiseaseImage;
        TextView textViewProbability;
        private TextView tvDiseaseWithProbability;
        private OnDiseaseClickListener onDiseaseClickListener;

        DiseasesVH(View itemView, OnDiseaseClickListener onDiseaseClickListener) {
            super(itemView);
            this.onDiseaseClickListener = onDiseaseClickListener;
            tvDiseaseWithProbability = itemView.findViewById(R.id.tvDiseaseWithProbability);
            textViewTitle = itemView.findViewById(R.id.tvDiseaseTitle);
            ivDiseaseImage = itemView.findViewById(R.id.iv_disease_image);
            textViewProbability = itemView.findViewById(R.id.tvDiseaseProbability);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onDiseaseClickListener.onDiseaseClick(getAdapterPosition());
        }
    }
}
