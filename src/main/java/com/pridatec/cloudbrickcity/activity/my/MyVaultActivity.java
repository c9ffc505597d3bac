package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 我的金库: a placeholder screen with its title and an empty list.
 */
public class MyVaultActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public MyVaultActivity() {
        super(R.string.my_vault);
    }
}
