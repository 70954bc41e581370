// Stand-in for com.google.firebase.ml.vision.document.FirebaseVisionDocumentText (firebase-ml-vision,
// not served) and its levels Block → Paragraph → Word → Symbol. Nothing builds one here: the
// recognizer stand-in always fails.
package com.google.firebase.ml.vision.document;

import android.graphics.Rect;

import com.google.firebase.ml.vision.text.RecognizedLanguage;

import java.util.List;

public interface FirebaseVisionDocumentText {
    String getText();

    List<Block> getBlocks();

    // The members below are the ones RecognitionSuccessListener calls.
    interface Block {
        Float getConfidence();

        String getText();

        Rect getBoundingBox();

        List<RecognizedLanguage> getRecognizedLanguages();

        List<Paragraph> getParagraphs();
    }

    interface Paragraph {
        Float getConfidence();

        String getText();

        Rect getBoundingBox();

        List<RecognizedLanguage> getRecognizedLanguages();

        List<Word> getWords();
    }

    interface Word {
        Float getConfidence();

        String getText();

        Rect getBoundingBox();

        List<RecognizedLanguage> getRecognizedLanguages();

        List<Symbol> getSymbols();
    }

    interface Symbol {
        Float getConfidence();

        String getText();

        Rect getBoundingBox();

        List<RecognizedLanguage> getRecognizedLanguages();
    }
}
