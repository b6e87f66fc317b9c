/*
 * Shows one bitmap, centre-cropped to fill, in an ImageView built in code with no layout file.
 */
package com.rendano.daikuanchaoshi.ui.lead;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LeadImageFragment extends Fragment {
    private Bitmap bitmap;
    /**
     * An instance made this way keeps a null bitmap, and the bitmap is stored in no Bundle, so
     * such an instance shows an empty ImageView.
     */
    public LeadImageFragment(){

    }

    @SuppressLint("ValidFragment")
    LeadImageFragment(Bitmap bitmap){
        this.bitmap = bitmap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
