// Stand-in for an obfuscated firebase-ml-vision internal message (not served) that carries a
// recognized language; com.google.firebase.ml.vision.text.RecognizedLanguage reads its language code through r().
package c.a.b.a.g.g;

public interface rb {
    String r();
}
