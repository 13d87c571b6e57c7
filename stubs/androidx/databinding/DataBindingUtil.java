package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx Data Binding's DataBindingUtil, which no registry here serves. In a normal
 * build the data-binding compiler's generated mapper binds the layout; here the binding class
 * <app package>.databinding.<LayoutNameInCamelCase>Binding is found by name and its bind(View)
 * is called.
 */
public class DataBindingUtil
{
	@SuppressWarnings("unchecked")
	public static <T> T setContentView(Activity pActivity, int pLayoutId)
	{
		pActivity.setContentView(pLayoutId);
		View root = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder className = new StringBuilder(pActivity.getPackageName()).append(".databinding.");
		// activity_main gives <package>.databinding.ActivityMainBinding.
		for (String word : pActivity.getResources().getResourceEntryName(pLayoutId).split("_"))
		{
			className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		try
		{
			return (T) Class.forName(className.append("Binding").toString()).getMethod("bind", View.class).invoke(null, root);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("No binding for layout " + pLayoutId, e);
		}
	}
}
