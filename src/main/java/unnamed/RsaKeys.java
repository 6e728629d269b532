/*
 * Holds big-integer constants parsed from hexadecimal text when the class loads, and a static
 * block builds two more values without keeping them. The class also has small script helpers: a
 * digit test on a character from the frame, a seven-bit field extract and a count label with a
 * colour tag. Nothing here constructs an instance, and the constructor cannot finish.
 */
package unnamed;

import java.math.BigInteger;

public class RsaKeys {

    /**
     * Radix 16, so every literal in this class is read as hexadecimal digits.
     */
    static final BigInteger exponent = new BigInteger("10001", 16);
    static final BigInteger modulus = new BigInteger("921583fd2e097de199d93d023568a59f92aee97aa005bb336aba13b647779783a311e64b8e45a6acc79cb28ea02d214bc1c2f266197c49b539771c34aa249e03a8e42553411ff97dac76ba396e674fa3f9f6b87d4067831cc8282ff0569f293ec568a4df92aad15b6de46f92094222d6b0f1b852c4e49505241eed4a87f4c1db", 16);
    public static final BigInteger privateModulus = new BigInteger("a132e03e0468d848f5cc0a1f779ce18263744a027378018f419df1d14594efc1f11834e39ca90ae6a8aedfea27e006f4c475b9e6f98adb68041a70364418c3e6559afe655cfdc683a1a844360522baeaa526a2b12f828974afa27b7c558eaeb4e456dcbd90aca9ecf94befe6c62a2f8775149e0c46e0387ccdd4b50286ec8cbf3114d9bd1de390629444a3cd1473f0f913eec46e79459cbee9176bff42e0d2da8f43e7b74943d25e4280ae58a8e6f343f2334a4ea3bfe26bbfb27b1d52ca8245a97da68ba0b9100ff52561926ae9d129348139b707c97fd0359968140db8e3113b67bd4eae0921edd9bc2195f5616c0698bb6e4edbc6d24a5553b9158a6747bc5d758115e8e2064a910f614df495c58f4d1aae25f18253ab5183179f8bd5dd8eb580d8a8cb5fceff7f3c96be8e5d7fe68c23ce7db6c0d8ce008b72ee5cde67ba27f105edce741ca8aa372439bb4214bfd6e8eefe0594171a1f318817d4aaf68b0f05effb157514461253ee8b5d80ff2864efed19b5a20ee33e5902f85dd87961a6dc8210d27c7326f05d6972cea3f181762e8f279937dbd1e9bde7aefb6f3b58ccf1cd93adc594fc6e33b36ae4c5e355f18d765e941aff24b8cef669358d8e76a776e4d87327cc20452265158b306f46c5a62540ac16c57fc7db6dbb445164adba642849711432a3b99a18c3906d87d22b1d5bfc9054d43646d093cae9317ce9", 16);
    public static final BigInteger publicExponent = new BigInteger("10001", 16);

    static {
        // constructed at class load but never stored
        new BigInteger("10001", 16);
        new BigInteger("9deee7009705836632153b84cde50bb04af972258a63bbedee6a3ce26f26a3e5f4ad230656e911d949d08943db60cae559ce5509d2198861b7bcf7de896d8923", 16);
    }

    /**
     * Error is not a RuntimeException, so the catch never runs and every call ends by throwing the
     * Error itself.
     */
    RsaKeys() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("g.<init>(").append(')').toString());
        }
    }

    /**
     * Takes a character code from the frame and writes back 1 if ScriptOps2.isDigit accepts it, or
     * 0 if it does not. The two moves of objectCount use opposite constants, so the result takes
     * the place of the code it replaced.
     */
    static final void checkChar(ScriptFrame frame, int ignored) {
        try {
            int character = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptOps2.isDigit((char) character, -1286732440) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("g.acl(").append(')').toString());
        }
    }

    /**
     * Returns bits 11 to 17 of value, a number from 0 to 127: 0x3F800 gives 127 and 0x800 gives 1.
     * The & 127 keeps only seven bits, so the sign carried in by >> never reaches the result.
     */
    static final int extractBits(int value, int ignored) {
        try {
            return value >> 11 & 127;
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("g.z(").append(')').toString());
        }
    }

    /**
     * Picks the form by size. Under 100000 the amount is shown in full; under 10000000 it is
     * divided by 1000 and given the thousands suffix; otherwise it is divided by 1000000 and given
     * the millions suffix. Integer division truncates, so 2500000 shows as 2500 with the thousands
     * suffix and 15750000 as 15 with the millions suffix. Each range takes its colour from a
     * different field of definition, and every form ends with the closing colour tag.
     */
    static String formatCountText(int amount, ClientSettings language, EntityDefinition definition, byte ignored) {
        try {
            return amount < 100000 ? ColourChannelSource.colTag(definition.shadowStrength * -1106751067, -667370849) + amount + ItemDef.colTagEnd : (amount < 10000000 ? ColourChannelSource.colTag(821622349 * definition.lightStrength, 382648678) + amount / 1000 + CopySource.thousandsSuffix.get(language, 1711920682) + ItemDef.colTagEnd : ColourChannelSource.colTag(-67942003 * definition.fogDistance, 203917207) + amount / 1000000 + CopySource.millionsSuffix.get(language, 1429445870) + ItemDef.colTagEnd);
        } catch (RuntimeException e) {
            throw ExceptionReporter.wrap(e, new StringBuilder().append("g.e(").append(')').toString());
        }
    }
}
