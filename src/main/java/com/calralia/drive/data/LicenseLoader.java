package com.calralia.drive.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The third-party software list of a raw resource: one entry per paragraph, its lines the name, the licence and
 * the project's address.
 */
public class LicenseLoader {

    public static final class License {
        public final String name;
        public final String license;
        public final String url;

        License(String name, String license, String url) {
            this.name = name;
            this.license = license;
            this.url = url;
        }
    }

    private final List<License> licenses;

    private LicenseLoader(List<License> licenses) {
        this.licenses = licenses;
    }

    public static LicenseLoader load(Context context, int rawRes) {
        List<License> licenses = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawRes), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    add(licenses, lines);
                } else {
                    lines.add(line.trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the licence list", e);
        }
        add(licenses, lines);
        return new LicenseLoader(licenses);
    }

    private static void add(List<License> licenses, List<String> lines) {
        if (!lines.isEmpty()) {
            licenses.add(new License(lines.get(0), lines.size() > 1 ? lines.get(1) : "", lines.size() > 2 ? lines.get(2) : ""));
            lines.clear();
        }
    }

    public List<License> getLicenses() {
        return licenses;
    }
}
