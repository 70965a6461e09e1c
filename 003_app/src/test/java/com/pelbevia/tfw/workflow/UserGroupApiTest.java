/*
 * Exercises the user and group query endpoints over HTTP through mockMvc, against rows seeded
 * before every test by the saving helpers inherited from AppTestBase. The tests call the workflow
 * list, get and datas endpoints and the editor picker endpoints. They check exact-match filters,
 * paging totals, whitelisted ordering and substring pickers. They also check that stored passwords
 * never reach a response body.
 */
package com.pelbevia.tfw.workflow;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.pelbevia.tfw.AppTestBase;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserGroupApiTest extends AppTestBase {

    @BeforeEach
    void users() {
        // Ids and first names sort in the same order (anna, dan, zoe), so ID_ descending and the
        // default FIRST_ descending both yield zoe, dan, anna. The "secret-" prefix is what the
        // password checks look for.
        saveUser("ug-anna", "UgAnna", "secret-a");
        saveUser("ug-dan", "UgDan", "secret-d");
        saveUser("ug-zoe", "UgZoe", "secret-z");
        // Types ug-a < ug-b < ug-c, so TYPE_ descending gives UgOther, UgSupport, UgSales. Names
        // in ascending order give UgOther, UgSales, UgSupport.
        saveGroup("ug-g1", "UgSales", "ug-a");
        saveGroup("ug-g2", "UgSupport", "ug-b");
        saveGroup("ug-g3", "UgOther", "ug-c");
    }

    @Test
    void userListAnswersSavedUsersWithoutPasswords() throws Exception {
        // A limit of 100 keeps every seeded user on one page even when other rows exist. The last
        // check scans the whole body, not just a pwd field.
        mockMvc.perform(get("/wf/user/list").param("limit", "100"))
                .andExpect(jsonPath("$.data.data[*].id_", hasItems("ug-anna", "ug-dan", "ug-zoe")))
                .andExpect(jsonPath("$.data.data[*].pwd", not(hasItems("secret-a"))))
                .andExpect(content().string(not(org.hamcrest.Matchers.containsString("secret-"))));
        // The first-name filter matches whole values only: "UgDan" finds one row, while the prefix
        // "UgDa" finds none.
        mockMvc.perform(get("/wf/user/list").param("first", "UgDan"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].id_").value("ug-dan"));
        mockMvc.perform(get("/wf/user/list").param("first", "UgDa"))
                .andExpect(jsonPath("$.data.total").value(0));
    }

    @Test
    void userListOrdersBySafeColumnAndFallsBackOnUnsafe() throws Exception {
        // The id_ filter alone would match ug-anna, so the zero total shows the email filter
        // applies as well.
        mockMvc.perform(get("/wf/user/list").param("limit", "2").param("orderBy", "FIRST_").param("orderType", "asc")
                        .param("email", "none").param("id_", "ug-anna"))
                .andExpect(jsonPath("$.data.total").value(0));
        // The regex filter keeps only the seeded ug- users, so other rows cannot break the exact
        // order.
        mockMvc.perform(get("/wf/user/list").param("limit", "100").param("orderBy", "ID_").param("orderType", "asc"))
                .andExpect(jsonPath("$.data.data[?(@.id_ =~ /ug-.*/)].id_", contains("ug-anna", "ug-dan", "ug-zoe")));
        // "ASC" is not "asc": descending
        mockMvc.perform(get("/wf/user/list").param("limit", "100").param("orderBy", "ID_").param("orderType", "ASC"))
                .andExpect(jsonPath("$.data.data[?(@.id_ =~ /ug-.*/)].id_", contains("ug-zoe", "ug-dan", "ug-anna")));
        // an unsafe column name is ignored: default FIRST_ descending
        mockMvc.perform(get("/wf/user/list").param("limit", "100").param("orderBy", "ID_ asc, (select 1)").param("orderType", "asc"))
                .andExpect(jsonPath("$.data.data[?(@.id_ =~ /ug-.*/)].id_", contains("ug-zoe", "ug-dan", "ug-anna")));
    }

    @Test
    void groupGetFindsGroupById() throws Exception {
        mockMvc.perform(get("/wf/group/get").param("id", "ug-g2"))
                .andExpect(jsonPath("$.data.name").value("UgSupport"))
                .andExpect(jsonPath("$.data.type").value("ug-b"));
        // A blank id yields null data rather than an error.
        mockMvc.perform(get("/wf/group/get").param("id", ""))
                .andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    void groupListPagesAndDatasListsAll() throws Exception {
        // Only UgSupport has type ug-b, so the total is 1 and it fills the one-row page.
        mockMvc.perform(get("/wf/group/list").param("limit", "1").param("type", "ug-b"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].name").value("UgSupport"));
        // At least three groups exist, so a limit of 2 must cut the page to exactly 2.
        mockMvc.perform(get("/wf/group/list").param("limit", "2"))
                .andExpect(jsonPath("$.data.data.length()").value(2));
        // default order: TYPE_ descending, also when orderBy is unsafe
        mockMvc.perform(get("/wf/group/datas").param("orderBy", "TYPE_;"))
                .andExpect(jsonPath("$.data.data[?(@.type =~ /ug-.*/)].name", contains("UgOther", "UgSupport", "UgSales")));
        // Other groups may also exist, hence the lower bound of 3 on the total instead of an exact
        // count.
        mockMvc.perform(get("/wf/group/datas").param("orderBy", "NAME_").param("orderType", "asc").param("rev", "1"))
                .andExpect(jsonPath("$.data.data[?(@.type =~ /ug-.*/)].name", contains("UgOther", "UgSales", "UgSupport")))
                .andExpect(jsonPath("$.data.total").value(org.hamcrest.Matchers.greaterThanOrEqualTo(3)));
    }

    @Test
    void editorPickersFilterBySubstring() throws Exception {
        // "gDa" occurs only inside "UgDan", so the picker matches substrings, unlike the exact
        // first filter.
        mockMvc.perform(get("/app/rest/editor-users").param("filter", "gDa"))
                .andExpect(jsonPath("$.size").value(1))
                .andExpect(jsonPath("$.data[0].id").value("ug-dan"))
                .andExpect(jsonPath("$.data[0].firstName").value("UgDan"));
        // A blank filter still returns all the seeded users.
        mockMvc.perform(get("/app/rest/editor-users").param("filter", " "))
                .andExpect(jsonPath("$.data[*].id", hasItems("ug-anna", "ug-dan", "ug-zoe")));
        // "gS" occurs in UgSales and UgSupport but not UgOther.
        mockMvc.perform(get("/app/rest/editor-groups").param("filter", "gS"))
                .andExpect(jsonPath("$.data[*].id", containsInAnyOrder("ug-g1", "ug-g2")))
                .andExpect(jsonPath("$.data[*].name", containsInAnyOrder("UgSales", "UgSupport")));
        // With no filter parameter, all three groups are listed.
        mockMvc.perform(get("/app/rest/editor-groups"))
                .andExpect(jsonPath("$.data[*].id", hasItems("ug-g1", "ug-g2", "ug-g3")));
    }
}
