/*
 * Spring Boot tests of FileServiceImplZY: a Record points a random job id at a temporary folder
 * holding a small PDB text, and the service's file lookup, counting, colouring and colour-scheme
 * output are checked on that job.
 */
package com.example;

import com.example.pojo.Acid;
import com.example.pojo.Protein;
import com.example.pojo.Record;
import com.example.service.FileServiceImplZY;
import com.example.service.RecordService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class FileServiceTest {

    /**
     * SEQRES lists MET twice; the ATOM lines number the four residues 1 to 4.
     */
    private static final String PDB = String.join("\n",
            "SEQRES   1 A    4  MET GLU ALA MET",
            "ATOM      1  CA  MET A   1      11.104  13.207   2.100  1.00  0.00           C",
            "ATOM      2  CA  GLU A   2      12.104  13.207   2.100  1.00  0.00           C",
            "ATOM      3  CA  ALA A   3      13.104  13.207   2.100  1.00  0.00           C",
            "ATOM      4  CA  MET A   4      14.104  13.207   2.100  1.00  0.00           C",
            "TER       5      MET A   4",
            "END", "");

    @Autowired
    private FileServiceImplZY fileService;

    @Autowired
    private RecordService recordService;

    @TempDir
    Path folder;

    @Test
    void analysesThePdbFileOfAJob() throws IOException {
        String jobId = UUID.randomUUID().toString();
        Files.writeString(folder.resolve(jobId + ".pdb"), PDB);
        Record record = new Record();
        record.setJobId(jobId);
        // submitData is the folder where <jobId>.pdb must be found.
        record.setSubmitData(folder.toString());
        recordService.addRecord(record);

        assertEquals(folder.resolve(jobId + ".pdb").toFile(), fileService.createFile(jobId));
        List<Acid> read = fileService.readAcid(jobId);
        assertEquals(List.of("MET", "GLU", "ALA"), read.stream().map(Acid::getName).toList());
        // Names keep first-seen order and duplicates are merged: MET appears twice, so the counts
        // are 2, 1, 1.
        assertEquals(List.of(2, 1, 1), read.stream().map(Acid::getCount).toList());

        Protein protein = fileService.proteinAnalysis(jobId);
        assertEquals(jobId, protein.getJobId());
        assertEquals(List.of("red", "maroon", "navy"), protein.getAcid().stream().map(Acid::getColor).toList());
        // Each acid gets its own colour, and MET collects both residue numbers, 1 and 4.
        assertEquals(List.of(List.of(1, 4), List.of(2), List.of(3)),
                protein.getAcid().stream().map(Acid::getAtomAddress).toList());

        Map<String, Integer> colours = fileService.getNameAndColour(jobId);
        assertEquals(Set.of("red", "maroon", "navy"), colours.keySet());
        // Colours map to indexes 0 to 2; the test fixes no pairing between them.
        assertEquals(Set.of(0, 1, 2), Set.copyOf(colours.values()));

        // Entries are joined by ',,,', each being a colour, ',,' and residue numbers joined by '
        // or '; their order is not checked.
        assertEquals(Set.of("red,, 1 or 4", "maroon,, 2", "navy,, 3"),
                Set.of(fileService.createNGLColorSchemeID(jobId).split(",,,")));
        recordService.deleteRecordById(recordService.queryRecordByJobId(jobId).getId());
    }

    @Test
    void recordsAtomsWhoseNameRunsIntoTheResidueName() throws IOException {
        // Atom name HD21 runs straight into ASN with no space, yet residue 3 must still be
        // recorded.
        Path pdb = Files.writeString(folder.resolve("merged.pdb"),
                "ATOM      9 HD21ASN A   3       1.000   2.000   3.000  1.00  0.00           H\n");
        ArrayList<Acid> acids = new ArrayList<>(List.of(new Acid("ASN")));
        fileService.atomLocationRecord(pdb.toFile(), acids);
        assertEquals(List.of(3), acids.get(0).getAtomAddress());
    }

    @Test
    void runsACommandInAFolder() {
        String script = folder.resolve("job.sh").toString();
        fileService.run(folder.toString(), script, "echo done > out.txt");
        // The command writes out.txt relative to the folder, so run must use the folder as its
        // working directory and finish before returning.
        assertTrue(Files.exists(folder.resolve("out.txt")));
    }
}
