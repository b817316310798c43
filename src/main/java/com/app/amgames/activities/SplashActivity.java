package com.app.amgames.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.app.amgames.R;
import com.app.amgames.custom.ShimmerLayout;

public class SplashActivity extends Activity
{
    // views
    private ShimmerLayout shimmerLayout;
    private Button loginButton;
    private Context context;
    private final Handler handler = new Handler();

    /**
     * opens the launcher and closes the splash screen
     */
    private void openLauncher()
    {
        Intent launcher = new Intent(context, LauncherActivity.class);
        startActivity(launcher);

        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        try
        {
            context = this;

            // set references
            shimmerLayout = findViewById(R.id.shimmer_layout);
            loginButton = findViewById(R.id.btn_login);

            // The login layout is reused here, with its button hidden.
            loginButton.setVisibility(View.GONE);

            shimmerLayout.startShimmer();

            // Launch the launcher only if this is the root activity
            if (isTaskRoot())
            {
                // open the launcher after a short delay
                handler.postDelayed(this::openLauncher, 1500);
            }
            else finish();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        // A splash left before the delay ends opens no launcher.
        handler.removeCallbacksAndMessages(null);
        try {
            // shimmerLayout is null if onCreate failed before finding it; the exception is only
            // printed.
            shimmerLayout.stopShimmer();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroy();
    }
}
