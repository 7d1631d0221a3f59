/*
 * Checks every public static int constant of `ResourcePackage` against the EMF model as loaded at
 * run time. A constant can name a classifier's ID, a class's feature count (suffix _FEATURE_COUNT)
 * or a feature's index (CLASS__FEATURE), and each kind is looked up in the live package.
 * `constant` turns a model name into its constant form so the names can be matched. Finally the
 * test checks the number of constants and that one `Literals` entry is the same object the package
 * accessor returns.
 */
package com.ibm.team.jfs.resource.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.junit.Test;

public class ResourceModelTest {

    private static String constant(String name) {
        // The first pass splits runs of capitals and the second splits lower case or digit
        // followed by upper case; "URLValue" becomes "URL_Value" and then "URL_VALUE", and
        // "authKey" becomes "AUTH_KEY".
        return name.replaceAll("([A-Z]+)([A-Z][a-z])", "$1_$2").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase();
    }

    @Test
    public void everyIdOfThePackageHoldsAtRunTime() throws Exception {
        int checked = 0;
        for (Field field : ResourcePackage.class.getFields()) {
            if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            int expected = field.getInt(null);
            String name = field.getName();
            // If no classifier matches, -1 stays in `actual`, and the assertion fails naming the
            // field.
            int actual = -1;
            // Every classifier is checked without stopping, so a later match overwrites an earlier
            // one.
            for (EClassifier classifier : ResourcePackage.eINSTANCE.getEClassifiers()) {
                String prefix = constant(classifier.getName());
                if (name.equals(prefix)) {
                    actual = classifier.getClassifierID();
                } else if (classifier instanceof EClass && name.equals(prefix + "_FEATURE_COUNT")) {
                    actual = ((EClass) classifier).getFeatureCount();
                } else if (classifier instanceof EClass && name.startsWith(prefix + "__")) {
                    EClass eClass = (EClass) classifier;
                    for (int i = 0; i < eClass.getFeatureCount(); i++) {
                        if (name.equals(prefix + "__" + constant(eClass.getEStructuralFeature(i).getName()))) {
                            actual = i;
                        }
                    }
                }
            }
            assertEquals(name, expected, actual);
            checked++;
        }
        // `checked` grows for every static int field, so adding or removing a constant means
        // changing 363.
        assertEquals(363, checked);
        assertSame(ResourcePackage.eINSTANCE.getApplicationStorageArea_AuthKey(), ResourcePackage.Literals.APPLICATION_STORAGE_AREA__AUTH_KEY);
    }
}
