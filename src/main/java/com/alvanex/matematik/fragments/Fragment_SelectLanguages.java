/*
 * Offers two language buttons; a tap stores "en" or "tr" through SharedHelper, starts
 * SplashActivity and finishes the hosting activity, so the level screen is built again from the
 * splash with the new setting.
 */
package com.alvanex.matematik.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvanex.matematik.R;
import com.alvanex.matematik.activitys.SplashActivity;
import com.alvanex.matematik.data.SharedHelper;

/**
 * Language picker laid over the level screen. The chosen language is stored, then the app restarts
 * through SplashActivity, which applies it.
 */
public class Fragment_SelectLanguages extends Fragment {
    SharedHelper sharedHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's own root layout attributes have no parent to be resolved
        // against, and the view is not attached here; the fragment manager attaches the returned
        // view.
        View view= inflater.inflate(R.layout.fragmentselectlanguages,null);
        // The helper exists only from here on, which the click handlers rely on, since they can
        // fire only once this view is shown.
        sharedHelper = new SharedHelper(getContext());

        view.findViewById(R.id.xbtnfragmentdilingilizce).setOnClickListener(view1 -> dilSec("en"));
        view.findViewById(R.id.xbtnfragmentdilturkce).setOnClickListener(view1 -> dilSec("tr"));

        return view;
    }

    private void dilSec(String dil){
        // The choice is written before the restart so the splash can read it when it starts.
        sharedHelper.yazdir_Dil(dil);
        startActivity(new Intent(getContext(), SplashActivity.class));
        // requireActivity throws if the fragment is no longer attached; finishing the old activity
        // drops the screen in the old language from the back stack.
        requireActivity() .finish();
    }
}
