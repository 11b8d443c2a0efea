/*
 * Lists the JPEG mockups found in the app's save folder as absolute paths, newest first, and hands
 * them to imageAdapter in a three-column grid. The folder chosen depends on the Android version,
 * so it matches where Edit writes its files. Nothing is cached: each onCreate reads the folder
 * again, so a newly saved mockup appears the next time the screen opens.
 */
package com.quaritro.Insitu;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The mockups the app saved, newest first, in a three-column grid. A tap opens soloImage.
 */
public class Gallery extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow only finishes this activity, returning to the screen that opened it.
        toolbar.setNavigationOnClickListener(v -> finish());

        // Edit.saveImageToGallery writes to Pictures/InsituArtRoom from Q on, and
        // takeScreenshotmenos to InsituArtRoom at the storage root before that.
        File folder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "InsituArtRoom")
                : new File(Environment.getExternalStorageDirectory(), "InsituArtRoom");
        // listFiles returns null when the folder is missing or can't be read, so a user who has
        // never saved gets null here rather than an empty array.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        // The null case becomes an empty list, so the grid shows zero cells instead of failing.
        // The list is copied into an ArrayList because Arrays.asList can't be sorted in place
        // through List.sort on every platform level in the same way.
        List<File> saved = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        // Sorting by lastModified in reverse puts the newest file at position 0; with times
        // 1,000,000 and 2,000,000 the second file comes first.
        saved.sort(Comparator.comparingLong(File::lastModified).reversed());
        List<String> paths = new ArrayList<>();
        for (File file : saved) {
            paths.add(file.getAbsolutePath());
        }

        recyclerView = findViewById(R.id.recycler_view_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Path order is cell order, so the index a tap reports is the index into this list.
        recyclerView.setAdapter(new imageAdapter(this, paths));
    }
}
