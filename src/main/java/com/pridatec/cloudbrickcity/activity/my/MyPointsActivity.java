package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 我的积分: a placeholder screen with its title and an empty list.
 */
public class MyPointsActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public MyPointsActivity() {
        super(R.string.my_points);
    }
}
