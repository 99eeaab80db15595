/*
 * Shows the end-of-game result, reading the correct and wrong counts from the arguments bundle
 * under "Dogru" and "Yanlis" and displaying them as text. One button removes the fragment and
 * finishes the host activity. Another may lower a stored per-level counter, depending on the
 * chosen level from SharedHelper, before starting a new GameActivity. A third starts GameActivity
 * directly.
 */
package com.alvanex.matematik.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alvanex.matematik.R;
import com.alvanex.matematik.activitys.GameActivity;
import com.alvanex.matematik.data.SharedHelper;
import com.alvanex.matematik.ui.Seviyeler;

public class Fragment_OyunBitti extends Fragment {
    SharedHelper sharedHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragmentoyunbitti,null);
        sharedHelper = new SharedHelper(getContext());

        Bundle bundle = getArguments();
        // Zero defaults keep the screen working when no arguments bundle was given.
        int true_answer = 0;
        int false_answer = 0;
        if(bundle != null){
            true_answer= bundle.getInt("Dogru",0);
            false_answer = bundle.getInt("Yanlis",0);
        }
        TextView xtvdogrusayisi = view.findViewById(R.id.xtvdogrusayisi);
        TextView xtvyanlissayisi = view.findViewById(R.id.xtvyanlissayisi);
        xtvdogrusayisi.setText(true_answer+"");
        xtvyanlissayisi.setText(false_answer+"");

        view.findViewById(R.id.xbtnfragmentbittioyunbitti).setOnClickListener(view1 -> {
            finishFragment();
            requireActivity() .finish();
        });

        // Lambdas can capture only effectively final locals, and the counts are reassigned above,
        // so these copies are needed.
        int finalTrue_answer = true_answer;
        int finalFalse_answer = false_answer;
        view.findViewById(R.id.xbtnfragmentoyunbittiyenidenoyna).setOnClickListener(view12 -> {
            Seviyeler seviyeler=new Seviyeler();
            // For example, 8 right and 2 wrong gives 0.8 and passes, while 3 and 1 gives exactly
            // 0.75 and fails the strict test; with 0 and 0 the float division yields NaN, which
            // fails every comparison.
            float dogrusayac_orani=(float)finalTrue_answer/(finalTrue_answer+ finalFalse_answer);
            // The levels map Kolay to Toplama, Orta to Cikarma, Zor to Carpma and Karisik to
            // Bolme; at most one branch runs, and it lowers that counter by one with no lower
            // bound.
            if(dogrusayac_orani>0.75 && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKolay()) ){
                sharedHelper.yazdir_SeviyeToplama(sharedHelper.oku_SeviyeToplama()-1);
            }else if(dogrusayac_orani>0.75 && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeOrta()) ){
                sharedHelper.yazdir_SeviyeCikarma(sharedHelper.oku_SeviyeCikarma()-1);
            }else if(dogrusayac_orani>0.75 && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeZor()) ){
                sharedHelper.yazdir_SeviyeCarpma(sharedHelper.oku_SeviyeCarpma()-1);
            }

            else if(dogrusayac_orani>0.75 && sharedHelper.oku_SeviyeDurumu().equals(seviyeler.getSeviyeKarisik()) ){
                sharedHelper.yazdir_SeviyeBolme(sharedHelper.oku_SeviyeBolme()-1);
            }

            // The host activity is finished after the new GameActivity starts, so the new game
            // takes its place.
            startActivity(new Intent(getContext(),GameActivity.class));
            requireActivity() .finish();

        });



        view.findViewById(R.id.xbtnfragmentoyunbittiustseviye).setOnClickListener(view13 -> {
            Intent intent_finish = new Intent(getContext(), GameActivity.class);
            startActivity(intent_finish);
            requireActivity() .finish();

        });



        return view;
    }

    private void finishFragment(){
        FragmentManager fm=getFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        ft.remove(Fragment_OyunBitti.this);
        ft.commit();
    }
}
