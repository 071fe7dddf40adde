package com.evterix.longding.basic;

/**
 * Base of the activities that host fragments (getSupportFragmentManager): the same template as
 * BasicActivity.
 */
public abstract class BasicFragmentActivity extends BasicActivity {
}
