/*
 * Home screen with a start button and a rules button. Each button first shows an interstitial ad
 * if the shared about data enables it, then opens the level list or the rules screen. A banner ad
 * is loaded into the layout, personalized or not depending on a static flag. Both menu callbacks
 * clear the menu, so this screen shows no option items.
 */
package english.grammar_test.quiz.App;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import english.grammar_test.quiz.R;
import english.grammar_test.quiz.utils.Constant;
import english.grammar_test.quiz.utils.Methods;
import english.grammar_test.quiz.utils.PopUpAds;

public class FragmentHome extends Fragment {
    Button button_rules;
    Button button_start;
    private LinearLayout linearLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        this.linearLayout = view.findViewById(R.id.linearLayout_fragment_home);
        this.button_start = view.findViewById(R.id.button_start);
        this.button_rules = view.findViewById(R.id.button_rules);
        this.button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until Constant.itemAbout is loaded, no interstitial is shown. Navigation happens
                // in every case, right after the ad call.
                if (Constant.itemAbout != null && Constant.itemAbout.isInterstital_ad()) {
                    // The cast requires the host activity to be an AppCompatActivity.
                    PopUpAds.ShowInterstitialAds((AppCompatActivity) FragmentHome.this.getActivity());
                }
                Intent intent = new Intent(FragmentHome.this.getActivity(), LevelActivity.class);
                FragmentHome.this.startActivity(intent);
            }
        });
        this.button_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.itemAbout != null && Constant.itemAbout.isInterstital_ad()) {
                    PopUpAds.ShowInterstitialAds((AppCompatActivity) FragmentHome.this.getActivity());
                }
                Intent intent = new Intent(FragmentHome.this.getActivity(), RulesActivity.class);
                FragmentHome.this.startActivity(intent);
            }
        });
        // Methods.personalization_ad is read each time the view is created, so a change to the
        // flag takes effect on the next view creation.
        if (Methods.personalization_ad) {
            Methods.showPersonalizedAds(this.linearLayout, (AppCompatActivity) getActivity());
        } else {
            Methods.showNonPersonalizedAds(this.linearLayout, (AppCompatActivity) getActivity());
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing before the super call removes any items already in the menu when the menu is
        // built.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing again here removes items added after creation, because this callback runs
        // before each display of the menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }
}
