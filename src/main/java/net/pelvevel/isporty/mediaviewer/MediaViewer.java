/*
 * Full-screen activity that pages through media URLs passed in its intent. It reads the list from
 * "allUrls" and the start index from "current", and hands both to MediaViewAdapter. While the user
 * swipes, it keeps an "n / total" counter in step with the pages. The toolbar's navigation button
 * closes the activity.
 */
package net.pelvevel.isporty.mediaviewer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import net.pelvevel.isporty.R;

public class MediaViewer extends AppCompatActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    ArrayList<String> urls = new ArrayList<>();
    /**
     * Zero-based index of the first page to show; it is 0 when the extra is absent.
     */
    int current = 0;
    MediaViewAdapter adapter;
    @BindView(R.id.Urlcounter)
    TextView urlscounter;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_viewer);
        // Binding must follow setContentView, because viewPager and urlscounter are used right
        // below.
        ButterKnife.bind(this);
        urls = getIntent().getStringArrayListExtra("allUrls");
        current = getIntent().getIntExtra("current", 0);
        adapter = new MediaViewAdapter(this, urls);
        viewPager.setAdapter(adapter);
        // The page is chosen only after the adapter is set; for example, current 2 with five URLs
        // opens the third item.
        viewPager.setCurrentItem(current);
        // The counter is one-based: current 2 with five URLs shows "3 / 5".
        urlscounter.setText(String.valueOf(current + 1) + " / " + String.valueOf(urls.size()));


        // set Toolbar
        toolbar = findViewById(R.id.video_toolbar);
        // An empty title keeps the bar free of text while it still shows the back arrow.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // The arrow shown here is handled by the navigation listener set above, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // setOnPageChangeListener
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated while the pages scroll; position is the page at the left edge, so the
                // counter follows the drag.
                urlscounter.setText(String.valueOf(position + 1) + " / " + String.valueOf(urls.size()));
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
