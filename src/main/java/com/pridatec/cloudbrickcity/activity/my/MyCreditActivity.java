package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 我的信用证: a placeholder screen with its title and an empty list.
 */
public class MyCreditActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public MyCreditActivity() {
        super(R.string.my_credit);
    }
}
