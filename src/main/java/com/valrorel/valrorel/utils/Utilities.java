/*
 * Small UI helpers: a one-button alert dialog, and the fixed catalogue of crops sorted for display
 * by their localized labels.
 */
package com.valrorel.valrorel.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.valrorel.valrorel.R;
import com.valrorel.valrorel.models.Crop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Utilities {
    /**
     * title is a string resource id while message is literal text; the OK listener does nothing,
     * so tapping it only dismisses the dialog, as AlertDialog buttons do by default.
     */
    public static void ShowDialogWithOKButton(String message, int title, Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Returns a fresh list of 41 new Crop objects on each call, so a caller can reorder it or flip
     * setDisabled without affecting lists handed to other callers. The name strings are fixed
     * literals, but the order comes from the display labels, so it changes with the device
     * language.
     */
    public static List<Crop> getCrops(Context context, boolean isLibrary) {
        List<Crop> crops = new ArrayList<>();
        // Each entry pairs the fixed name with its picture and label resources; the insertion
        // order here matters only as a tie-break after sorting.
        crops.add(new Crop("Banana", R.drawable.banana, R.string.banana));
        crops.add(new Crop("Beans", R.drawable.beans, R.string.beans));
        crops.add(new Crop("Barley", R.drawable.barley, R.string.barley));
        crops.add(new Crop("BlackPepper", R.drawable.black_pepper, R.string.black_pepper));
        crops.add(new Crop("Cabbage", R.drawable.cabbage, R.string.cabbage));
        crops.add(new Crop("Cardamom", R.drawable.cardamom, R.string.cardamom));
        crops.add(new Crop("Carrot", R.drawable.carrot, R.string.carrot));
        crops.add(new Crop("Cassava", R.drawable.cassava, R.string.cassava));
        crops.add(new Crop("Cauliflower", R.drawable.cauliflower, R.string.cauliflower));
        crops.add(new Crop("Chickpea", R.drawable.chickpea, R.string.chickpea));
        crops.add(new Crop("Citrus", R.drawable.citrus, R.string.citrus));
        crops.add(new Crop("Cucumber", R.drawable.cucumber, R.string.cucumber));
        crops.add(new Crop("Cotton", R.drawable.cotton, R.string.cotton));
        crops.add(new Crop("Eggplant", R.drawable.eggplant, R.string.eggplant));
        crops.add(new Crop("Ginger", R.drawable.ginger, R.string.ginger));
        crops.add(new Crop("Gram", R.drawable.gram, R.string.gram));
        crops.add(new Crop("Grape", R.drawable.grape, R.string.grape));
        crops.add(new Crop("Guava", R.drawable.guava, R.string.guava));
        crops.add(new Crop("LadyFinger", R.drawable.ladyfinger, R.string.ladyfinger));
        crops.add(new Crop("Maize", R.drawable.maize, R.string.maize));
        crops.add(new Crop("Mustard", R.drawable.mustard, R.string.mustard));
        crops.add(new Crop("Mango", R.drawable.mango, R.string.mango));
        crops.add(new Crop("Onion", R.drawable.onion, R.string.onion));
        crops.add(new Crop("Peanut", R.drawable.peanut, R.string.peanut));
        crops.add(new Crop("Pea", R.drawable.pea, R.string.pea));
        crops.add(new Crop("Bajra", R.drawable.bajra, R.string.bajra));
        crops.add(new Crop("Pepper", R.drawable.pepper, R.string.pepper));
        crops.add(new Crop("Pigeonpea", R.drawable.pigeonpea, R.string.pigeonpea));
        crops.add(new Crop("Pomegranate", R.drawable.pomegranate, R.string.pomegranate));
        crops.add(new Crop("Potato", R.drawable.potato, R.string.potato));
        crops.add(new Crop("Rice", R.drawable.rice, R.string.rice));
        crops.add(new Crop("Sesame", R.drawable.sesame, R.string.sesame));
        crops.add(new Crop("Sorghum", R.drawable.sorghum, R.string.sorghum));
        crops.add(new Crop("Soybean", R.drawable.soybean, R.string.soybean));
        crops.add(new Crop("Sugarcane", R.drawable.sugarcane, R.string.sugarcane));
        crops.add(new Crop("Tomato", R.drawable.tomato, R.string.tomato));
        crops.add(new Crop("Tuar", R.drawable.tuar, R.string.tuar));
        crops.add(new Crop("Turmeric", R.drawable.turmeric, R.string.turmeric));
        crops.add(new Crop("Urad", R.drawable.urad, R.string.urad));
        crops.add(new Crop("Wheat", R.drawable.wheat, R.string.wheat));
        crops.add(new Crop("Chilli", R.drawable.chilli, R.string.chilli));
        // Collections.sort is stable, so crops whose labels compare equal keep the order in which
        // they were added above.
        Collections.sort(crops, new Comparator<Crop>() {
            @Override
            public int compare(Crop o1, Crop o2) {
                // String.compareTo compares UTF-16 code units and is case-sensitive, not
                // locale-aware: a label starting with "Z" (90) sorts before one starting with "a"
                // (97), and accented letters sort after every unaccented ASCII letter.
                return context.getString(o1.getLocalName()).compareTo(context.getString(o2.getLocalName()));
            }
        });
        return crops;
    }
}
