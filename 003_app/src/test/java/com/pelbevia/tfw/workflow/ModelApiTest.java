/*
 * Drives the /wf/model endpoints against models created directly through the Flowable modeler's
 * ModelService. save wraps a key, a model type and editor JSON into a representation owned by
 * mt-user. shape and flow build the editor's stencil JSON by string concatenation, and saveProcess
 * joins start, user task and end with two flows, optionally linking the task to a form model. The
 * tests check that the list shows only BPMN models, that downloaded XML carries the custom task
 * properties, and that delete works. They also check that deploy takes the linked form along and
 * keeps form_editable and nodetype on the task.
 */
package com.pelbevia.tfw.workflow;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.fasterxml.jackson.databind.JsonNode;
import com.jayway.jsonpath.JsonPath;
import com.pelbevia.tfw.AppTestBase;

import java.nio.charset.StandardCharsets;

import org.flowable.editor.language.json.converter.BpmnJsonConverter;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.form.api.FormRepositoryService;
import org.flowable.idm.api.User;
import org.flowable.ui.modeler.domain.AbstractModel;
import org.flowable.ui.modeler.domain.Model;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

class ModelApiTest extends AppTestBase {

    @Autowired
    private ModelService modelService;
    @Autowired
    private FormRepositoryService formRepositoryService;

    private Model save(String key, int type, String json) {
        ModelRepresentation representation = new ModelRepresentation();
        representation.setKey(key);
        representation.setName(key + "-name");
        representation.setModelType(type);
        // newUser only builds a user object in memory; createModel records its id as the creator,
        // which the list shows as createBy.
        User user = identityService.newUser("mt-user");
        return modelService.createModel(representation, json, user);
    }

    private static String shape(String id, String stencil, String props, int x, String outgoing) {
        // The shape object is returned without its closing brace, so flow can append target and
        // dockers and saveProcess closes the other shapes with "}". Bounds form a 30 by 30 box: x
        // 200 gives upperLeft 200,100 and lowerRight 230,130.
        return "{\"resourceId\":\"" + id + "\",\"properties\":{\"overrideid\":\"" + id + "\"" + props + "},\"stencil\":{\"id\":\""
                + stencil + "\"},\"childShapes\":[],\"outgoing\":[" + outgoing + "],\"bounds\":{\"lowerRight\":{\"x\":"
                + (x + 30) + ",\"y\":130},\"upperLeft\":{\"x\":" + x + ",\"y\":100}}";
    }

    private static String flow(String id, String target) {
        // A sequence flow is a shape at x 0 whose outgoing entry and target both name the target;
        // the two dockers and the final brace finish the object.
        return shape(id, "SequenceFlow", "", 0, "{\"resourceId\":\"" + target + "\"}")
                + ",\"target\":{\"resourceId\":\"" + target + "\"},\"dockers\":[{\"x\":15,\"y\":15},{\"x\":15,\"y\":15}]}";
    }

    /** A process model "key": start, user task "task" with form_editable, nodetype and the form reference, end. */
    private Model saveProcess(String key, Model form) {
        // With a form, the task gets a formreference holding the form model's id and key, and the
        // deploy test expects that key to become the task's form key.
        String formRef = form == null ? "" : ",\"formreference\":{\"id\":\"" + form.getId() + "\",\"key\":\"" + form.getKey() + "\"}";
        // process_id becomes the process definition key, which is why the deploy test can start an
        // instance by "mt-deploy".
        String json = "{\"resourceId\":\"canvas\",\"properties\":{\"process_id\":\"" + key + "\",\"name\":\"" + key + "\"},"
                + "\"stencil\":{\"id\":\"BPMNDiagram\"},\"bounds\":{\"lowerRight\":{\"x\":1200,\"y\":1050},\"upperLeft\":{\"x\":0,\"y\":0}},"
                + "\"childShapes\":["
                + shape("start", "StartNoneEvent", "", 100, "{\"resourceId\":\"f1\"}") + "},"
                + shape("task", "UserTask", ",\"name\":\"填写\",\"form_editable\":\"true\",\"nodetype\":\"approve\"" + formRef, 200,
                "{\"resourceId\":\"f2\"}") + "},"
                + shape("end", "EndNoneEvent", "", 300, "") + "},"
                + flow("f1", "task") + "," + flow("f2", "end") + "]}";
        return save(key, AbstractModel.MODEL_TYPE_BPMN, json);
    }

    private Model saveForm(String key) {
        // A form with one text field and no outcomes; it is stored as model type form, so the list
        // endpoint has to leave it out.
        return save(key, AbstractModel.MODEL_TYPE_FORM,
                "{\"key\":\"" + key + "\",\"name\":\"" + key + "\",\"fields\":[{\"id\":\"reason\",\"name\":\"Reason\",\"type\":\"text\"}],\"outcomes\":[]}");
    }

    @Test
    void listShowsBpmnModelsOnlyWithTotal() throws Exception {
        saveProcess("mt-list-a", null);
        saveProcess("mt-list-b", null);
        saveForm("mt-list-form");
        // All three saved keys contain mt-list, but only the two BPMN models count: limit 1 trims
        // the page to one row while total stays 2, and a newly saved model is version 1.
        mockMvc.perform(get("/wf/model/list").param("key", "mt-list").param("limit", "1"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.data.length()").value(1))
                .andExpect(jsonPath("$.data.data[0].version").value(1))
                .andExpect(jsonPath("$.data.data[0].createBy").value("mt-user"));
        // save appends "-name" to the key, so the name filter "mt-list-b-" matches
        // "mt-list-b-name" but not "mt-list-a-name".
        mockMvc.perform(get("/wf/model/list").param("key", "mt-list").param("name", "mt-list-b-"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.data[0].key").value("mt-list-b"));
    }

    @Test
    void downloadGivesBpmnXmlWithCustomProperties() throws Exception {
        Model model = saveProcess("mt-download", null);
        String xml = mockMvc.perform(get("/wf/model/download").param("modelId", model.getId()))
                .andExpect(content().contentTypeCompatibleWith(MediaType.TEXT_XML))
                .andReturn().getResponse().getContentAsString();
        // The patterns require form_editable and nodetype to appear as CDATA values inside the
        // userTask's extensionElements, so the custom properties are written into the XML.
        assertThat(xml).contains("<process id=\"mt-download\"")
                .containsPattern("<userTask id=\"task\"[^>]*>\\s*<extensionElements>[\\s\\S]*form_editable[^>]*><!\\[CDATA\\[true]]>")
                .containsPattern("nodetype[^>]*><!\\[CDATA\\[approve]]>");
        // A blank id and an unknown id both give an empty body.
        mockMvc.perform(get("/wf/model/download").param("modelId", "")).andExpect(content().string(""));
        mockMvc.perform(get("/wf/model/download").param("modelId", "no-such-model")).andExpect(content().string(""));
    }

    @Test
    void deleteRemovesModel() throws Exception {
        Model model = saveProcess("mt-delete", null);
        // A successful delete answers "删除成功", and a list by the same key then counts 0.
        putJson("/wf/model/delete", "{\"modelId\":\"" + model.getId() + "\"}")
                .andExpect(jsonPath("$.data.result").value("删除成功"));
        mockMvc.perform(get("/wf/model/list").param("key", "mt-delete")).andExpect(jsonPath("$.data.total").value(0));
        // A blank modelId gives a response with no data field at all.
        putJson("/wf/model/delete", "{\"modelId\":\"\"}")
                .andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void deployAddsLinkedFormsAndCarriesCustomPropertiesBack() throws Exception {
        Model form = saveForm("mt-form");
        Model model = saveProcess("mt-deploy", form);
        // The body is decoded explicitly as UTF-8 because the result text contains Chinese
        // characters.
        String result = JsonPath.read(mockMvc.perform(post("/wf/model/deploy").contentType(MediaType.APPLICATION_JSON)
                .content("{\"modelId\":\"" + model.getId() + "\",\"category\":\"mt-cat\"}")).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8), "$.data.result");
        assertThat(result).startsWith("模型部署成功, Dep ID:");
        // The deployment id is everything after the first colon: "模型部署成功, Dep ID:42" gives "42".
        String deploymentId = result.substring(result.indexOf(':') + 1);
        assertThat(repositoryService.createDeploymentQuery().deploymentId(deploymentId).singleResult().getCategory()).isEqualTo("mt-cat");
        // The form is found through a form deployment whose parent is the process deployment,
        // which shows that deploy packaged the linked form model with the process.
        assertThat(formRepositoryService.createFormDefinitionQuery().deploymentId(
                formRepositoryService.createDeploymentQuery().parentDeploymentId(deploymentId).singleResult().getId()).singleResult().getKey())
                .isEqualTo("mt-form");

        ProcessDefinition definition = repositoryService.createProcessDefinitionQuery().deploymentId(deploymentId).singleResult();
        // Converting the deployed BpmnModel back to editor JSON checks that the custom properties
        // survive the round trip, not just that they appear in the XML.
        JsonNode json = new BpmnJsonConverter().convertToJson(repositoryService.getBpmnModel(definition.getId()));
        JsonNode task = null;
        // Keeps the properties of the shape whose resourceId is "task"; if no shape matched, task
        // stays null and the assertions below fail.
        for (JsonNode shape : json.get("childShapes")) {
            if ("task".equals(shape.get("resourceId").asText())) {
                task = shape.get("properties");
            }
        }
        assertThat(task.get("form_editable").asText()).isEqualTo("true");
        assertThat(task.get("nodetype").asText()).isEqualTo("approve");

        // Starting through the API by the process key shows the deployment can run, and the new
        // task's form key must equal the linked form's key.
        mockMvc.perform(get("/wf/process-definition/start").param("processDefinitionKey", "mt-deploy"))
                .andExpect(jsonPath("$.data.result").isNotEmpty());
        assertThat(taskService.createTaskQuery().processDefinitionKey("mt-deploy").singleResult().getFormKey()).isEqualTo("mt-form");
    }
}
