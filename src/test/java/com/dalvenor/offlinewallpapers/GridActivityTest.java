/*
 * Runs GridActivity and SetWallpaperActivity under Robolectric against a real wallpaper service.
 * Before each test the service is started from stubs/wallpapers on a free port, and
 * AppConstants.WALLPAPER_SERVICE is pointed at it. The fetches are real network calls on
 * background threads, so each check uses waitFor, which pumps the main looper until the
 * handed-back UI work has landed. The tests cover a found image, the service being down, a tapped
 * cell becoming the wallpaper, and an image that cannot be fetched.
 */
package com.dalvenor.offlinewallpapers;

import static com.dalvenor.offlinewallpapers.AppTestSupport.nextStarted;
import static com.dalvenor.offlinewallpapers.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenor.utils.AppConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

import wallpaperservice.WallpaperService;

@RunWith(RobolectricTestRunner.class)
public class GridActivityTest {
    private HttpServer service;

    @Before
    public void startService() throws Exception {
        AppTestSupport.reset();
        // Port 0 lets the system choose a free port; the chosen one is read back from the server's
        // address.
        service = WallpaperService.start(0, Path.of("stubs/wallpapers"));
        // WALLPAPER_SERVICE is a mutable static, so it must be set before the activity builds its
        // search URL.
        AppConstants.WALLPAPER_SERVICE = "http://localhost:" + service.getAddress().getPort();
    }

    @After
    public void stopService() {
        service.stop(0);
    }

    private static GridActivity openGrid(String term) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GridActivity.class).putExtra("Load", term);
        return Robolectric.buildActivity(GridActivity.class, intent).setup().get();
    }

    /** Opens the grid for the term and waits until its only cell shows its image. */
    private static ImageView onlyCell(String term) throws InterruptedException {
        RecyclerView grid = openGrid(term).findViewById(R.id.recylcerview);
        // Waits on two separate background steps: the adapter arriving, so the cell is laid out,
        // and the cell's bitmap being set.
        waitFor(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        // The term passed here must match exactly one image on the service, or this fails.
        assertEquals(1, grid.getAdapter().getItemCount());
        return (ImageView) grid.getChildAt(0);
    }

    @Test
    public void gridShowsTheImagesThatMatchTheTerm() throws InterruptedException {
        onlyCell("Cityscape");
    }

    @Test
    public void gridSaysWhenTheServiceIsDown() throws InterruptedException {
        // With the server stopped before the activity opens, the search connection fails and takes
        // the IOException path.
        service.stop(0);
        GridActivity activity = openGrid("nature");
        waitFor(() -> "Could not reach the wallpaper service".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // A failed search only shows a toast; the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappedCellBecomesTheWallpaper() throws InterruptedException {
        onlyCell("Metropolis").performClick();
        // Robolectric records the tap's intent instead of launching it, so the wallpaper screen is
        // built from that intent by hand.
        Intent intent = nextStarted();
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.loadingPanel).getVisibility() == View.GONE);

        activity.findViewById(R.id.set).performClick();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The expected 90 by 160 size is that of the image the service serves for "Metropolis".
        // setWallpaper passes the decoded bitmap on unchanged, so the stored wallpaper keeps that
        // size.
        assertEquals(90, wallpaper.getWidth());
        assertEquals(160, wallpaper.getHeight());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperThatCannotBeFetchedIsTold() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetWallpaperActivity.class)
                .putExtra("url", AppConstants.WALLPAPER_SERVICE + "/images/missing.png");
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        waitFor(() -> "Could not load the wallpaper".equals(ShadowToast.getTextOfLatestToast()));

        // The bitmap is still null after the failed load, so the set button only reports that
        // nothing is loaded.
        activity.findViewById(R.id.set).performClick();
        assertEquals("The wallpaper is not loaded", ShadowToast.getTextOfLatestToast());
    }
}
