/*
 * Checks UReport as wired into the application. It covers the designer page and its static assets,
 * a report saved through the designer's HTTP save endpoint and then rendered by preview, and the
 * TUreportFileService lookup and delete by name. REPORT is a one-cell report whose single text,
 * HelloTfwReport, is what the preview check looks for. saveFile stores that content directly
 * through the service. In these tests status "0" marks a live row and "1" a row marked deleted.
 */
package com.pelbevia.tfw.ureport;

import static org.assertj.core.api.Assertions.assertThat;

import com.pelbevia.tfw.AppTestBase;
import com.pelbevia.tfw.ureport.model.domain.TUreportFile;
import com.pelbevia.tfw.ureport.service.TUreportFileService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

class UreportTest extends AppTestBase {

    /**
     * The cell, row, column and paper elements together make a complete one-cell report; only the
     * text HelloTfwReport is asserted on.
     */
    private static final String REPORT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ureport>"
            + "<cell expand=\"None\" name=\"A1\" row=\"1\" col=\"1\"><cell-style font-size=\"10\" align=\"center\" valign=\"middle\"></cell-style>"
            + "<simple-value><![CDATA[HelloTfwReport]]></simple-value></cell><row row-number=\"1\" height=\"18\"/><column col-number=\"1\" width=\"80\"/>"
            + "<paper type=\"A4\" left-margin=\"90\" right-margin=\"90\" top-margin=\"72\" bottom-margin=\"72\" paging-mode=\"fitpage\" fixrows=\"0\""
            + " width=\"595\" height=\"842\" orientation=\"portrait\" html-report-align=\"left\" bg-image=\"\" html-interval-refresh-value=\"0\""
            + " column-enabled=\"false\"></paper></ureport>";

    @Autowired
    private TestRestTemplate restTemplate;
    @Autowired
    private TUreportFileService tUreportFileService;

    @Test
    void designerPageAndItsScriptsAreServed() {
        ResponseEntity<String> page = restTemplate.getForEntity("/ureport/designer", String.class);
        assertThat(page.getStatusCode()).isEqualTo(HttpStatus.OK);
        assertThat(page.getBody()).contains("UReport2 Designer", "/ureport/res/ureport-asserts/js/designer.bundle.js");
        assertThat(restTemplate.getForEntity("/ureport/res/ureport-asserts/js/designer.bundle.js", String.class).getBody()).isNotEmpty();
        assertThat(restTemplate.getForEntity("/ureport/res/ureport-asserts/css/bootstrap.min.css", String.class).getStatusCode())
                .isEqualTo(HttpStatus.OK);
    }

    @Test
    void reportSavedFromDesignerOpensInPreview() {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        // The same file: name is used for saving and as the _u preview parameter, so preview reads
        // back exactly what was saved.
        form.add("file", "file:ut-report.ureport.xml");
        form.add("content", REPORT);
        assertThat(restTemplate.postForEntity("/ureport/designer/saveReportFile", form, String.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        // The text must appear as the content of a rendered table cell, which shows the report was
        // laid out and not just echoed back.
        assertThat(restTemplate.getForObject("/ureport/preview?_u=file:ut-report.ureport.xml", String.class)).contains(">HelloTfwReport</td>");
    }

    private TUreportFile saveFile(String name, String status, String remarks) {
        // The assertions read the id from this same object after save, so the entity is built here
        // and returned once stored.
        TUreportFile file = new TUreportFile().setName(name).setContent(REPORT);
        file.setStatus(status).setRemarks(remarks);
        tUreportFileService.save(file);
        return file;
    }

    @Test
    void queryByNameGivesLiveRowOrNull() {
        // A deleted row with the same name is saved first, so the lookup has to pick the live row
        // and not simply the earliest one.
        saveFile("ut-query", "1", "deleted");
        TUreportFile live = saveFile("ut-query", "0", "live");
        assertThat(tUreportFileService.queryUreportFileByName("ut-query").getId()).isEqualTo(live.getId());
        assertThat(tUreportFileService.queryUreportFileByName("ut-query").getContent()).isEqualTo(REPORT);
        // An unknown name yields null, not an exception.
        assertThat(tUreportFileService.queryUreportFileByName("ut-none")).isNull();
    }

    @Test
    void deleteByNameMarksFirstLiveRowDeleted() {
        TUreportFile file = saveFile("ut-delete", "0", "live");
        // Delete only changes the live row's status to "1", so getById still finds the row while
        // the lookup by name no longer does.
        assertThat(tUreportFileService.deleteReportByName("ut-delete")).isTrue();
        assertThat(tUreportFileService.getById(file.getId()).getStatus()).isEqualTo("1");
        assertThat(tUreportFileService.queryUreportFileByName("ut-delete")).isNull();
        // A second delete with no live row left and a delete of a name never saved are both
        // expected to return true.
        assertThat(tUreportFileService.deleteReportByName("ut-delete")).isTrue();
        assertThat(tUreportFileService.deleteReportByName("ut-never-saved")).isTrue();
    }
}
