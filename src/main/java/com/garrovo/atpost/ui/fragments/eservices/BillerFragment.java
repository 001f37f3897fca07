package com.garrovo.atpost.ui.fragments.eservices;

import com.garrovo.atpost.base.fragments.BaseFragment;

/**
 * The biller's payment screen; it takes its biller from the "biller" argument.
 */
public class BillerFragment extends BaseFragment {
}
