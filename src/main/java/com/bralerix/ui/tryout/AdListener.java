/*
 * An AdCallback that adds no members beyond what AdCallback itself supplies.
 */
package com.bralerix.ui.tryout;

import ads.AdCallback;

public final class AdListener implements AdCallback {
}
