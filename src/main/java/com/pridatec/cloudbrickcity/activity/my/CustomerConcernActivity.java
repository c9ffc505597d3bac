package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 客户关注: a placeholder screen with its title and an empty list.
 */
public class CustomerConcernActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public CustomerConcernActivity() {
        super(R.string.customer_concern);
    }
}
