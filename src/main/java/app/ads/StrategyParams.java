package app.ads;

/** The strategy server's three keys: its address, the public key, and the secret key. */
public interface StrategyParams {
    String firstKey();

    String secondKey();

    String thirdKey();
}
