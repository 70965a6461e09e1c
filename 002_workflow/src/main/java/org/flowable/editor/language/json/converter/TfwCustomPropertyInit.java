/*
 * Registers a user task converter so that the two custom properties survive conversion from model
 * JSON to BPMN and back. init overwrites the static converter maps shared by every
 * BpmnJsonConverter, so it must run before models are converted. Going in, each property's JSON
 * value becomes a UserTask extension element; going out, fillProperty writes it back into the
 * properties node.
 */
package org.flowable.editor.language.json.converter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelbevia.tfw.workflow.constants.TfwWorkFlowConstants;

import java.util.Map;

import org.flowable.bpmn.model.BaseElement;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.UserTask;
import org.flowable.editor.constants.StencilConstants;

/**
 * 自定义节点属性：用户任务的 form_editable、nodetype 在模型 JSON 与 BPMN 之间互相转换。
 * 放在 Flowable 的包中，因为 BpmnJsonConverter 的转换器映射只在此包内可见。
 */
public class TfwCustomPropertyInit {

    private static final String[] USER_TASK_PROPERTIES = {TfwWorkFlowConstants.IS_EDITDATA, TfwWorkFlowConstants.NODE_TYPE};

    /**
     * 用带自定义属性的用户任务转换器替换默认的转换器
     */
    public void init() {
        // The map used for JSON-to-BPMN is keyed by stencil ID, and the one used for BPMN-to-JSON
        // by element class. Both maps must name this converter, or the properties would pass in
        // one direction only.
        BpmnJsonConverter.convertersToBpmnMap.put(StencilConstants.STENCIL_TASK_USER, TfwUserTaskJsonConverter.class);
        BpmnJsonConverter.convertersToJsonMap.put(UserTask.class, TfwUserTaskJsonConverter.class);
    }

    /**
     * 用户任务转换器：自定义属性在 BPMN 中存为用户任务的扩展元素
     */
    public static class TfwUserTaskJsonConverter extends UserTaskJsonConverter {

        @Override
        protected FlowElement convertJsonToElement(JsonNode elementNode, JsonNode modelNode, Map<String, JsonNode> shapeMap) {
            // The superclass builds the standard UserTask first, and the custom properties are
            // added on top of it.
            UserTask userTask = (UserTask) super.convertJsonToElement(elementNode, modelNode, shapeMap);
            for (String property : USER_TASK_PROPERTIES) {
                addExtensionElement(property, getProperty(property, elementNode), userTask);
            }
            return userTask;
        }

        @Override
        protected void convertElementToJson(ObjectNode propertiesNode, BaseElement baseElement) {
            // The standard properties are written first, and the custom ones are then added to the
            // same node.
            super.convertElementToJson(propertiesNode, baseElement);
            for (String property : USER_TASK_PROPERTIES) {
                fillProperty(property, property, propertiesNode, (UserTask) baseElement);
            }
        }
    }
}
