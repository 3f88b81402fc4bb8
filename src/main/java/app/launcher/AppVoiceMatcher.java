/*
 * Ranks apps against spoken phrases. match lowercases each phrase in place and builds one Keywords
 * entry per phrase. For each app it then records an exact name match directly, and collects
 * whole-word regex hits and plain substring hits as scored entries. Both scored lists are sorted
 * and appended after the exact matches without duplicates, which gives the order exact, then
 * regex, then substring.
 */
package app.launcher;

import android.text.TextUtils;
import android.util.Log;

import com.belnovik.voice_launcher.models.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Matches spoken keyword phrases against app names.
 */
public class AppVoiceMatcher {

    // A phrase, its words and a pattern matching any of the words as whole words.
    private static class Keywords {
        public String phrase;
        public String[] words;
        public Pattern pattern;

        public Keywords(String phrase, String[] words, Pattern pattern) {
            this.phrase = phrase;
            this.words = words;
            this.pattern = pattern;
        }
    }

    private static class MatchScore {
        /**
         * matched is set whenever count is incremented, so it is true exactly when count is above
         * 0.
         */
        public boolean matched = false;
        public int longestLength = 0;
        public int count = 0;
    }

    private static class ScoredApp {
        public AppInfo app;
        public int length;
        public int count;

        public ScoredApp(AppInfo app, int length, int count) {

            this.app = app;
            this.length = length;
            this.count = count;
        }
    }

    /**
     * Sorts in descending order: the higher count comes first, and the longer match breaks ties.
     * For example, counts 2 and 1 put the 2 first, and equal counts with lengths 5 and 3 put the 5
     * first.
     */
    public final Comparator<ScoredApp> matchComparator = new Comparator<ScoredApp>() {
        @Override
        public int compare(ScoredApp lhs, ScoredApp rhs) {
            if (lhs.count < rhs.count) {
                return 1;
            } else if (lhs.count > rhs.count) {
                return -1;
            }

            if (lhs.length < rhs.length) {
                return 1;
            } else if (lhs.length > rhs.length) {
                return -1;
            }

            return 0;
        }
    };

    private void addUnique(AppInfo appInfo, List<AppInfo> destination) {
        // List.contains compares using AppInfo.equals and scans the whole list each time.
        if (!destination.contains(appInfo)) {
            destination.add(appInfo);
        }
    }

    private MatchScore countKeywordMatches(AppInfo app, Keywords keywords) {
        int j;
        MatchScore score = new MatchScore();

        j = 0;

        while (j < keywords.words.length) {
            // This is a plain substring test, so the word "cam" hits "camera". An empty word,
            // which split(" ") produces from doubled spaces, hits every name because contains("")
            // is true.
            if (app.appNameLowerCase.contains(keywords.words[j])) {
                score.count++;
                score.matched = true;

                if (keywords.words[j].length() > score.longestLength) {
                    score.longestLength = keywords.words[j].length();
                }
            }
            j++;
        }

        return score;
    }

    private MatchScore countPatternMatches(AppInfo app, Keywords keywords) {
        Matcher m;
        MatchScore score = new MatchScore();

        if (keywords.pattern != null) {
            m = keywords.pattern.matcher(app.appNameLowerCase);

            // Each find counts as a separate occurrence. For example, \b(voice|cam)\b on "voice
            // cam" gives count 2 and a longest length of 5.
            while (m.find()) {
                score.count++;
                score.matched = true;
                String match = m.group(1);
                int length = match.length();

                if (length > score.longestLength) {
                    score.longestLength = length;
                }
            }
        }

        return score;
    }

    private List<Keywords> buildKeywordPatterns(List<String> phrases) {
        List<Keywords> keywords = new ArrayList<Keywords>();

        for (String phrase : phrases) {
            List<String> keywordArray = new ArrayList<String>();
            String[] keywordsSplit = phrase.split(" ");
            for (int k = 0; k < keywordsSplit.length; k++) {
                keywordArray.add(keywordsSplit[k]);
            }

            // The words are joined into an alternation without quoting, so regex characters in a
            // phrase keep their regex meaning. If compiling fails, pattern stays null and
            // countPatternMatches reports no match.
            String patternString = "\\b(" + TextUtils.join("|", keywordArray) + ")\\b";
            Pattern pattern = null;

            try {
                pattern = Pattern.compile(patternString);
            } catch (PatternSyntaxException pse) {
                // No big deal, but we can't use the regex pattern
            }

            keywords.add(new Keywords(phrase, keywordsSplit, pattern));
        }

        return keywords;
    }

    public List<AppInfo> match(List<String> keywords, List<AppInfo> apps) {
        List<ScoredApp> phraseMatches, wordMatches;
        List<AppInfo> matches = new ArrayList<AppInfo>();
        phraseMatches = new ArrayList<ScoredApp>();
        wordMatches = new ArrayList<ScoredApp>();
        Boolean alreadyMatched;

        if (keywords != null && !keywords.isEmpty()) {
            for (int i = 0; i < keywords.size(); i++) {
                // This overwrites the caller's list in place. Each phrase must be non-null.
                keywords.set(i, keywords.get(i).toLowerCase());
            }

            // Create a list of the keywords upfront to speed up looping later
            List<Keywords> keywordList = buildKeywordPatterns(keywords);

            // Loop through all apps
            for (int appIndex = 0; appIndex < apps.size(); appIndex++) {
                alreadyMatched = false;
                AppInfo app = apps.get(appIndex);

                // The loop stops after the first phrase that produces any kind of match for this
                // app, although all three checks for that phrase still run. keywordList has one
                // entry per phrase, so the indexes line up.
                for (int keywordIndex = 0; keywordIndex < keywords.size() && !alreadyMatched; keywordIndex++) {
                    Keywords k = keywordList.get(keywordIndex);
                    // See if we have an exact match that should be ranked higher
                    if (k.phrase.equals(app.appNameLowerCase)) {
                        // An exact name match goes straight into the result, ahead of all scored
                        // entries. The same app may also land in a scored list, but addUnique
                        // skips it later.
                        matches.add(app);
                        alreadyMatched = true;
                    }

                    MatchScore phraseMatch = countPatternMatches(app, k);
                    if (phraseMatch.matched) {
                        phraseMatches.add(new ScoredApp(
                                app,
                                phraseMatch.longestLength,
                                phraseMatch.count
                        ));

                        alreadyMatched = true;
                    }

                    MatchScore wordMatch = countKeywordMatches(app, k);
                    if (wordMatch.matched) {
                        wordMatches.add(new ScoredApp(
                                app,
                                wordMatch.longestLength,
                                wordMatch.count
                        ));

                        alreadyMatched = true;
                    }
                }
            }

            try {
                // Collections.sort is stable, so entries that tie keep the order of the apps. An
                // IllegalArgumentException is logged, and the list is used in whatever order it
                // has.
                Collections.sort(phraseMatches, matchComparator);
            } catch (IllegalArgumentException iae) {
                Log.e("AppVoiceMatcher", "Sort failed; This should not happen");
            }
            try {
                Collections.sort(wordMatches, matchComparator);
            } catch (IllegalArgumentException iae) {
                Log.e("AppVoiceMatcher", "Sort failed; This should not happen");
            }
            // Regex hits are added before substring hits. An app found in both appears once, at
            // its earliest position.
            for (ScoredApp scoredApp : phraseMatches) {
                addUnique(scoredApp.app, matches);
            }
            for (ScoredApp scoredApp : wordMatches) {
                addUnique(scoredApp.app, matches);
            }
        }

        // A null or empty keyword list returns an empty list.
        return matches;
    }
}
