package com.pridatec.cloudbrickcity.activity.my;

import com.pridatec.cloudbrickcity.R;

/**
 * 我的钱包: a placeholder screen with its title and an empty list.
 */
public class MyWalletActivity extends MyPlaceholderActivity {
    /**
     * Only the title string resource differs between the placeholder screens.
     */
    public MyWalletActivity() {
        super(R.string.my_wallet);
    }
}
