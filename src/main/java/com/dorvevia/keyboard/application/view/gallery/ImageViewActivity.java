/*
 * Shows a swipeable pager over image file paths passed in the starting intent. It opens at the
 * given position and shows a 1-based position next to the total count. Page changes and the check
 * box are handled by listeners that receive this activity and use its fields. Each page inflates
 * its own layout and decodes its file at full resolution.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class ImageViewActivity extends AppCompatActivity {

    ViewPager viewPager;
    int currentPosition;
    TextView currentImageText;
    TextView totalImagesText;
    ArrayList<String> imagePaths;
    Context context;
    ImagePagerAdapter pagerAdapter;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_view_pager);
        context = getApplicationContext();


        totalImagesText = (TextView) findViewById(R.id.total_images);
        currentImageText = (TextView) findViewById(R.id.current_image);
        checkBox = (CheckBox)findViewById(R.id.checkbox);

        viewPager = (ViewPager) findViewById(R.id.pager);

        Intent i = getIntent();
        // The intent must carry an extras bundle with a 0-based "Position" and a "paths" list.
        currentPosition = i.getExtras().getInt("Position");
        imagePaths = i.getStringArrayListExtra("paths");
        pagerAdapter = new ImagePagerAdapter(context, imagePaths);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);

        // For example, position 0 shows "1" against paths.size().
        currentImageText.setText(""+ (currentPosition + 1));
        totalImagesText.setText("" + imagePaths.size());

        viewPager.addOnPageChangeListener(new ImagePageChangeListener(this));
        checkBox.setOnCheckedChangeListener(new BackgroundCheckListener(this));


    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Supplies one inflated page per path; the view returned by instantiateItem is also the key
     * object that the pager hands back.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        Context context;

        LayoutInflater inflater;
        ArrayList<String> paths;

        public ImagePagerAdapter(Context context, ArrayList<String> paths) {
            this.paths = paths;
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup layoutContainer, int position) {
            // attachToRoot is false because addView below attaches the page, as PagerAdapter
            // expects the adapter to do.
            View view = inflater.inflate(R.layout.gallery_pager_item, layoutContainer,
                    false);

            TouchImageView imageView = (TouchImageView) view.findViewById(R.id.pager_image);

            // Decodes the whole file without sampling, unlike BitmapDecoder.
            imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));

            layoutContainer.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            // Casts to LinearLayout, so the root of gallery_pager_item must be a LinearLayout or
            // this throws ClassCastException.
            container.removeView((LinearLayout) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as its
            // key.
            return view == ((LinearLayout) object);
        }

    }
}
