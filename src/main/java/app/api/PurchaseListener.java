package app.api;

/** A type of the billing plug-in (b.a.aa.BillingReceiver, absent here); the app calls no member of it. */
public interface PurchaseListener {
}
