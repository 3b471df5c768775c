/*
 * Displays a title and loads a page in a WebView, both taken from the starting Intent's extras;
 * the back arrow just closes the screen.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;

import com.norratix.earbuds.hearclarity.databinding.ActivityWebBinding;

/**
 * Shows the web page of the "url" extra under the "title" extra.
 */
public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing "title" extra leaves the title empty.
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.ivArrow.setOnClickListener(v -> finish());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
