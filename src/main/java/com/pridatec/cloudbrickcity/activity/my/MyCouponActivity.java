package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 我的优惠券: a placeholder screen with its title and an empty list.
 */
public class MyCouponActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public MyCouponActivity() {
        super(R.string.my_coupon);
    }
}
