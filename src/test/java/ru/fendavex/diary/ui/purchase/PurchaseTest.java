package ru.fendavex.diary.ui.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import billing.BillingManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void storageScreenOffersThePlansAndBuyingStaysUnpaid() throws Exception {
        PurchaseStorageActivity activity = Robolectric.buildActivity(PurchaseStorageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSubscriptionLayout).getVisibility());
        ViewGroup plans = activity.findViewById(R.id.storagePlanLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < plans.getChildCount(); i++) {
            names.add(((TextView) plans.getChildAt(i).findViewById(R.id.planNameView)).getText().toString());
        }
        assertEquals(Arrays.asList("1 GB", "5 GB", "10 GB"), names);

        plans.getChildAt(1).findViewById(R.id.planBuyView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BillingManager billing = activity.billingService;
        BillingManager.SubsPurchases bought = Suspend.run((s, c) -> billing.querySubsPurchases(c));
        assertTrue(bought.getPurchases().isEmpty());
    }
}
