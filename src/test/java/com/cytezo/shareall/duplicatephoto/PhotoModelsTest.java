package com.cytezo.shareall.duplicatephoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PhotoModelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File photo(String name, String content) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void onlyFilesOfEqualContentAreGrouped() throws IOException {
        File a = photo("a.jpg", "sunset");
        File b = photo("b.jpg", "sunset");
        File sameSize = photo("c.jpg", "sunrise".substring(0, 6));
        File unique = photo("d.jpg", "mountain");
        File e = photo("e.png", "sunset");
        final List<Integer> progress = new ArrayList<>();
        List<PhotoModels.PhotoGroup> groups = PhotoModels.findDuplicates(Arrays.asList(a, b, sameSize, unique, e),
                progress::add);
        assertEquals(1, groups.size());
        List<String> paths = new ArrayList<>();
        for (PhotoModels.PhotoItem item : groups.get(0).photos) {
            paths.add(new File(item.path).getName());
        }
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "e.png"), paths);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), progress);
    }
}
