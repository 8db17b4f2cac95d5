package com.dalvenix.strawberry.global;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Thumbnail image URL of a YouTube video, from its watch, short or embed link (or a bare id).
 */
public class YoutubeURL {
    private static final Pattern ID = Pattern.compile("(?:v=|youtu\\.be/|embed/|/v/|shorts/)([\\w-]{6,})");

    public String getTIURLFromYoutubeURL(String videoUrl) {
        if (videoUrl == null) return null;
        Matcher m = ID.matcher(videoUrl);
        String id = m.find() ? m.group(1) : videoUrl.trim();
        return "https://img.youtube.com/vi/" + id + "/0.jpg";
    }
}
