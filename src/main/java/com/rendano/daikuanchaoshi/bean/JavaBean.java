/*
 * Gives subclasses a reflective toString with one name=value line per field, taking all fields the
 * runtime class declares plus public and protected fields of each superclass.
 */
package com.rendano.daikuanchaoshi.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaBean implements Serializable {

    private static final long serialVersionUID = -6111323241670458039L;

    @Override
    public String toString() {
        List<Field> fieldList = new ArrayList<>();
        // 获取当前类以及父类的所有字段
        Class tempClass = this.getClass();
        // The runtime class contributes private and static fields too, so a plain JavaBean prints
        // its own serialVersionUID.
        fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
        StringBuilder sb = new StringBuilder();
        // Example: for Foo extends JavaBean with private int a = 1, Foo adds a, JavaBean's private
        // serialVersionUID is filtered out, Object adds nothing, and the result is a=1 plus a
        // newline.
        while (tempClass != Object.class) {// 到达最上层的父类(Object类)时停止
            tempClass = tempClass.getSuperclass();// 得到父类,然后赋给自己
            // 获取父类的所有字段(private 、public、 protected、default)
            Field[] fields = tempClass.getDeclaredFields();
            // 只取public、protected字段，过滤private、default字段
            for (Field field : fields) {
                // 获取字段的限定符
                int modifiers = field.getModifiers();
                // Private and package-private fields of superclasses are left out.
                if (Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers)) {
                    fieldList.add(field);
                }
            }
        }
        Field[] resultFields = fieldList.toArray(new Field[fieldList.size()]);
        for (Field field : resultFields) {
            String name = field.getName();
            Object value;
            // A field that still can't be read is skipped without any output.
            try {
                // Private fields are made readable; the result ends with a newline per field and is
                // empty when there are none.
                field.setAccessible(true);
                value = field.get(this);
                sb.append(name);
                sb.append("=");
                sb.append(value);
                sb.append("\n");
            } catch (IllegalAccessException e) {
            }
        }
        return sb.toString();
    }
}
