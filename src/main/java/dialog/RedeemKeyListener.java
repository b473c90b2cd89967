package dialog;

/** The back key dismisses the redeem sheet. */
public final class RedeemKeyListener extends ExitAppKeyListener {
    public RedeemKeyListener(RedeemDialogFragment fragment) {
        super(fragment);
    }
}
