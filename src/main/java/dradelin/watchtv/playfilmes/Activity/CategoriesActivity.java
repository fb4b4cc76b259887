/*
 * Shows a fixed list of genre names as choice-style chips, each wired to a CategoryClickListener,
 * with a banner ad above them. Back presses go through a click counter kept by PrefsHelper. When
 * the stored count equals the stored limit, an interstitial is shown; back navigation waits until
 * it closes, and the count resets to "1". Otherwise the count is incremented and back proceeds at
 * once.
 */
package dradelin.watchtv.playfilmes.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import dradelin.watchtv.playfilmes.R;

import unnamed.CategoryClickListener;
import unnamed.InterstitialAds;
import unnamed.NativeAdLoader;
import unnamed.PrefsHelper;

public class CategoriesActivity extends AppCompatActivity {

    public CategoriesActivity self = this;

    public ChipGroup chipGroup;
    /**
     * Chips are added in this array's order, so the order here is the on-screen order.
     */
    public String[] categories = {"Action", "Comedy", "Drama", "Spy Thriller", "Horror", "Mystery", "Romance", "Thriller", "Western"
            , "Crime thriller", "Disaster thriller", "Body Horror", "Zombie horror", "Vampire", "Space Opera", "Neo-westerns", "Adventure", "Romantic Drama", "Romantic Comedy",
            "Chick Flick", "Historical Romance", "Superhero", "Fantasy", "Supernatural Thriller", "High fantasy", "Magical realism", "Crime Thriller",
            "Biopics", "Animation Genre", "Sketch Comedy", "Teen Drama", "Science fantasy"};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        SharedPreferences sharedPreferences = getSharedPreferences("mysession", MODE_PRIVATE);

        FrameLayout adsBanner = findViewById(R.id.adsContainer1);
        // The ad unit id is read from the "mysession" preferences under the "admobnative" key.
        NativeAdLoader.loadBanner(this, adsBanner, sharedPreferences.getString("admobnative", ""));

        chipGroup = findViewById(R.id.chip_group_categories);


        for (String category : categories) {

            Chip chip = new Chip(self, null);
            ChipDrawable chipDrawable = ChipDrawable.createFromAttributes(self, null, 0, R.style.Widget_MaterialComponents_Chip_Choice);
            // The drawable is set before the colours because the chip background colour is applied
            // to whatever drawable the chip holds at that moment.
            chip.setChipDrawable(chipDrawable);
            chip.setTextColor(ContextCompat.getColor(self, R.color.white));
            chip.setChipBackgroundColorResource(R.color.colorPrimary);
            chip.setText(category);
            chipGroup.addView(chip);
            chip.setOnClickListener(new CategoryClickListener(this));
        }

    }
    @Override
    public final void onBackPressed() {

        // Counts are compared as strings, ignoring case. With limit "3", counts "1" and "2" step
        // up, and at "3" the ad is shown.
        if (PrefsHelper.getClicks(self).equalsIgnoreCase(PrefsHelper.getLimit(self))){
            InterstitialAds.getInstance().show(new InterstitialAds.AdClosedListener() {
                @Override
                public void onAdClosed() {
                    PrefsHelper.setClicks(self,"1");
                    superOnBackPressed();
                }
            },self);
        }
        else {
            PrefsHelper.setClicks(self,String.valueOf(Integer.parseInt(PrefsHelper.getClicks(self))+1));
            super.onBackPressed();
        }
    }
    /**
     * Lets the ad-closed callback reach the inherited back handling without re-entering this
     * override and counting the press again.
     */
    private void superOnBackPressed(){
        super.onBackPressed();
    }
}
