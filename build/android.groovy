/*
 * Android glue for a plain Maven build: no Gradle, no Android SDK.
 * Run by gmavenplus-plugin (goal execute, phase generate-sources). Bindings: project, session, log.
 *
 *  1. Every AAR in the resolved dependency set is unpacked to target/android/aar/, and the
 *     resolved Artifact is pointed at its classes.jar (merged with libs/*.jar) and marked
 *     "added to class path", so kotlin-maven-plugin, maven-compiler-plugin and surefire see it.
 *  2. The res/ of each compile/runtime AAR (and the app's own res/) is copied to
 *     target/android/res/ and rewritten where aapt v1 cannot read aapt2-era syntax.
 *  3. Debian's aapt v1 links everything into target/android/resources.ap_ and R.txt.
 *  4. R.java is written for the app package and for every library package (from each
 *     library's own R.txt, with the ids of the app's table) into target/generated-sources/android-r.
 *  5. com/android/tools/test_config.properties is written for Robolectric.
 *  0. Sources: src/main/java is mirrored (hard links) into <build dir>/src-main without the files that
 *     build/out-of-build.txt lists; stubs/libs (stand-ins of outside libraries) is a main source root,
 *     stubs/server (the stand-in server) and stubs/host (stand-ins for device parts Robolectric lacks) test
 *     source roots.
 *
 * Properties (all optional): android.manifest, android.res, android.assets, android.aapt,
 * android.linkAgainst (groupId:artifactId:jar:version of a jar/apk with a resources.arsc that
 * aapt v1 can read, or a file path).
 */
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.resolution.ArtifactRequest

final String AAPT_NS = 'http://schemas.android.com/aapt'

def props = project.properties
def sysProps = session.userProperties
def prop = { String k, String d -> (sysProps.getProperty(k) ?: props.getProperty(k)) ?: d }
File base = project.basedir
File target = new File(project.build.directory)
File work = new File(target, 'android')
File aarRoot = new File(work, 'aar')
File resRoot = new File(work, 'res')
File genR = new File(target, 'generated-sources/android-r')
File genTestRes = new File(target, 'generated-test-resources/android')
File apFile = new File(work, 'resources.ap_')
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
String aapt = prop('android.aapt', '/usr/bin/aapt')
String linkAgainst = prop('android.linkAgainst', 'org.robolectric:android-all:jar:14-robolectric-10818077')

long t0 = System.currentTimeMillis()
work.mkdirs()

// ---------------------------------------------------------------- 0. sources without the out-of-build list
File srcMain = new File(base, 'src/main/java')
File mirror = new File(target, 'src-main')
Set<String> outOfBuild = new File(base, 'build/out-of-build.txt').readLines('UTF-8')
        .findAll { it.trim() && !it.startsWith('#') }.collect { it.split('\t')[0].trim() } as Set
mirror.deleteDir()
int mirrored = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
    String rel = srcMain.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
    if (rel in outOfBuild) return
    File o = new File(mirror, rel)
    o.parentFile.mkdirs()
    try { java.nio.file.Files.createLink(o.toPath(), f.toPath()) } catch (Exception ignored) { o.bytes = f.bytes }
    mirrored++
}
project.compileSourceRoots.remove(srcMain.path)
project.addCompileSourceRoot(mirror.path)
project.addCompileSourceRoot(new File(base, 'stubs/libs').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/host').path)
log.info("android: ${mirrored} source files in the build, ${outOfBuild.size()} left out (build/out-of-build.txt)")

// ---------------------------------------------------------------- 1. AARs onto the class path
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { ZipEntry e ->
            File f = new File(dir, e.name)
            if (!f.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad entry ${e.name} in ${zip}")
            if (e.directory) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> f.withOutputStream { it << ins } }
        }
    }
}
def mergeJars = { List<File> jars, File out ->
    Set<String> seen = new HashSet<>()
    out.withOutputStream { os ->
        new ZipOutputStream(os).withCloseable { zos ->
            jars.each { File j ->
                new ZipFile(j).withCloseable { zf ->
                    zf.entries().each { ZipEntry e ->
                        if (e.directory || !seen.add(e.name)) return
                        zos.putNextEntry(new ZipEntry(e.name))
                        zf.getInputStream(e).withCloseable { zos << it }
                        zos.closeEntry()
                    }
                }
            }
        }
    }
}

class Lib { String id; String scope; File dir; String pkg }
List<Lib> libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File aarFile = a.file
    String id = "${a.groupId}__${a.artifactId}__${a.baseVersion}"
    File dir = new File(aarRoot, id)
    if (aarFile.name.endsWith('.aar')) {
        File stamp = new File(dir, '.stamp')
        String want = "${aarFile.length()}:${aarFile.lastModified()}"
        if (!stamp.file || stamp.text != want) {
            dir.deleteDir(); dir.mkdirs()
            unzip(aarFile, dir)
            List<File> jars = []
            File classes = new File(dir, 'classes.jar')
            if (classes.file) jars << classes
            File libsDir = new File(dir, 'libs')
            if (libsDir.directory) jars.addAll(libsDir.listFiles().findAll { it.name.endsWith('.jar') }.sort())
            mergeJars(jars, new File(dir, 'classpath.jar'))
            stamp.text = want
        }
        a.file = new File(dir, 'classpath.jar')
        def h = new DefaultArtifactHandler('aar')
        h.extension = 'jar'
        h.language = 'java'
        h.addedToClasspath = true
        a.artifactHandler = h
    }
    def m = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)
    libs << new Lib(id: id, scope: a.scope, dir: dir, pkg: m.find() ? m.group(1) : null)
}
// Only what the app ships takes part in its resources (test-scoped AARs such as androidx.test:monitor don't).
List<Lib> appLibs = libs.findAll { it.scope in ['compile', 'runtime'] }
log.info("android: ${libs.size()} AARs on the class path, ${appLibs.count { new File(it.dir, 'res').directory }} with res/")

// ---------------------------------------------------------------- 2. res/ that aapt v1 reads
// aapt2-only syntax found in androidx/material AARs, rewritten to its aapt v1 equivalent:
//  <macro name="x">v</macro> + @macro/x  -> v inlined (material >= 1.6)
//  <id name="x"/>                        -> <item type="id" name="x"/>
//  <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" ...>
//  <attr name="android:foo" format=".."/> inside declare-styleable -> format dropped (constraintlayout)
//  "@id/x" in layouts before x is defined -> "@+id/x"
//  <aapt:attr name="android:drawable"><vector/></aapt:attr> -> extracted to its own file (material AVDs)
List<File> srcResDirs = [appRes] + appLibs.collect { new File(it.dir, 'res') }
srcResDirs = srcResDirs.findAll { it.directory }
Map<String, String> macros = [:]
def MACRO = ~/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
srcResDirs.each { File r ->
    r.eachDir { d -> if (d.name.startsWith('values')) d.eachFileMatch(~/.*\.xml/) { f ->
        def mm = (f.getText('UTF-8') =~ MACRO); while (mm.find()) macros[mm.group(1)] = mm.group(2).trim()
    } }
}
def expandMacros = { String s ->
    for (int i = 0; i < 10 && s.contains('@macro/'); i++) {
        s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n ->
            if (!macros.containsKey(n)) throw new IllegalStateException("unknown macro ${n}")
            java.util.regex.Matcher.quoteReplacement(macros[n])
        }
    }
    s
}
def dbf = DocumentBuilderFactory.newInstance(); dbf.namespaceAware = true
def writeXml = { doc, File f ->
    def tr = TransformerFactory.newInstance().newTransformer()
    tr.setOutputProperty(OutputKeys.ENCODING, 'UTF-8')
    f.withOutputStream { tr.transform(new DOMSource(doc), new StreamResult(it)) }
}
int inlined = 0
def extractInlineXml // (File xml, String resType) -> void
extractInlineXml = { File f, String resType ->
    def doc = dbf.newDocumentBuilder().parse(f)
    def nodes = doc.getElementsByTagNameNS(AAPT_NS, 'attr')
    if (nodes.length == 0) return
    List<org.w3c.dom.Element> list = (0..<nodes.length).collect { nodes.item(it) }
    def root = doc.documentElement
    int n = 0
    // innermost first: an inner aapt:attr is extracted before the outer one is copied out
    list.reverse().each { org.w3c.dom.Element e ->
        def parent = e.parentNode as org.w3c.dom.Element
        def child = (0..<e.childNodes.length).collect { e.childNodes.item(it) }.find { it.nodeType == org.w3c.dom.Node.ELEMENT_NODE }
        String attrName = e.getAttribute('name')
        String prefix = attrName.contains(':') ? attrName.substring(0, attrName.indexOf(':')) : null
        String ns = prefix ? e.lookupNamespaceURI(prefix) : null
        String newName = f.name.replaceAll(/\.xml$/, '') + '__aapt' + (n++)
        def nd = dbf.newDocumentBuilder().newDocument()
        def copy = nd.importNode(child, true)
        nd.appendChild(copy)
        def rootAttrs = root.attributes
        for (int i = 0; i < rootAttrs.length; i++) {
            def at = rootAttrs.item(i)
            if (at.nodeName.startsWith('xmlns:') && !copy.hasAttribute(at.nodeName)) copy.setAttributeNS('http://www.w3.org/2000/xmlns/', at.nodeName, at.nodeValue)
        }
        writeXml(nd, new File(f.parentFile, newName + '.xml'))
        parent.setAttributeNS(ns, attrName, "@${resType}/${newName}")
        parent.removeChild(e)
        inlined++
    }
    writeXml(doc, f)
}
resRoot.deleteDir()
List<File> resDirs = []
srcResDirs.eachWithIndex { File r, int idx ->
    File out = new File(resRoot, String.format('%03d', idx))
    resDirs << out
    out.mkdirs()
    r.eachDir { d ->
        File od = new File(out, d.name); od.mkdirs()
        boolean values = d.name.startsWith('values')
        String resType = d.name.split('-')[0]
        d.eachFile { f ->
            if (f.directory) return
            File of = new File(od, f.name)
            if (!f.name.endsWith('.xml')) { of.bytes = f.bytes; return }
            String s = f.getText('UTF-8')
            if (values) {
                s = s.replaceAll(MACRO, '')
                s = s.replaceAll(/<id(\s+)name=/, '<item type="id"$1name=')
                s = s.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
                s = s.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
                s = s.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
            } else {
                s = s.replace('"@id/', '"@+id/')
            }
            of.setText(expandMacros(s), 'UTF-8')
            if (!values && s.contains(AAPT_NS)) extractInlineXml(of, resType)
        }
    }
}
log.info("android: res rewritten (${macros.size()} macros inlined, ${inlined} aapt:attr blocks extracted)")

// ---------------------------------------------------------------- 3. aapt v1
File framework
if (new File(linkAgainst).file) {
    framework = new File(linkAgainst)
} else {
    RepositorySystem repo = session.container.lookup(RepositorySystem)
    def req = new ArtifactRequest(new org.eclipse.aether.artifact.DefaultArtifact(linkAgainst), project.remoteProjectRepositories, null)
    framework = repo.resolveArtifact(session.repositorySession, req).artifact.file
}
if (!new File(aapt).canExecute()) throw new IllegalStateException("${aapt} not found: apt-get install -y aapt")
File aaptR = new File(work, 'aapt-r'); aaptR.deleteDir(); aaptR.mkdirs()
List<String> cmd = [aapt, 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
                    '-M', manifest.path, '-I', framework.path, '-F', apFile.path,
                    '-J', aaptR.path, '--output-text-symbols', work.path]
resDirs.each { cmd += ['-S', it.path] }
// The shipped AARs' assets (e.g. libphonenumber's metadata, read by the phone-number picker) join the app's.
File mergedAssets = new File(work, 'assets'); mergedAssets.deleteDir(); mergedAssets.mkdirs()
(appLibs.collect { new File(it.dir, 'assets') } + [appAssets]).findAll { it.directory }.each { File d ->
    d.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        File to = new File(mergedAssets, d.toPath().relativize(f.toPath()).toString()); to.parentFile.mkdirs(); to.bytes = f.bytes
    }
}
cmd += ['-A', mergedAssets.path]
def p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
String out = p.inputStream.getText('UTF-8')
int rc = p.waitFor()
new File(work, 'aapt.log').text = cmd.join(' ') + '\n' + out
if (rc != 0) {
    log.error(out)
    throw new IllegalStateException("aapt failed (${rc}), see ${new File(work, 'aapt.log')}")
}

// ---------------------------------------------------------------- 4. R.java from R.txt
Map<String, Map<String, String>> table = [:].withDefault { [:] }   // type -> name -> "int foo = 0x7f..." line
def parseRtxt = { File f ->
    Map<String, List<List<String>>> m = [:].withDefault { [] }
    if (!f.file) return m
    f.eachLine('UTF-8') { line ->
        def mm = (line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/)
        if (mm.matches()) m[mm.group(2)] << [mm.group(1), mm.group(3), mm.group(4)]
    }
    m
}
def appSyms = parseRtxt(new File(work, 'R.txt'))
appSyms.each { type, l -> l.each { table[type][it[1]] = "${it[0]} ${it[1]} = ${it[2]}" } }
def appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
def writeR = { String pkg, Map<String, List<String>> fieldsByType ->
    File f = new File(genR, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    StringBuilder sb = new StringBuilder("/* generated by build/android.groovy from aapt R.txt */\npackage ${pkg};\n\npublic final class R {\n  private R() {}\n")
    fieldsByType.keySet().sort().each { type ->
        sb.append("  public static final class ${type} {\n    private ${type}() {}\n")
        fieldsByType[type].each { sb.append("    public static final ").append(it).append(";\n") }
        sb.append("  }\n")
    }
    sb.append("}\n")
    f.setText(sb.toString(), 'UTF-8')
}
genR.deleteDir()
project.compileSourceRoots.remove(genR.path)
Map<String, List<String>> appFields = [:]
appSyms.each { type, l -> appFields[type] = l.collect { "${it[0]} ${it[1]} = ${it[2]}".toString() } }
// A package whose R class the source tree already has (hand-written) gets none generated.
List<File> srcRoots = project.compileSourceRoots.collect { new File(it) }
def handWritten = { String pkg -> srcRoots.any { r -> ['R.java', 'R.kt'].any { new File(r, pkg.replace('.', '/') + '/' + it).file } } }
if (handWritten(appPkg)) log.info("android: ${appPkg}.R is in the source tree, not generated")
else writeR(appPkg, appFields)
// Each library package gets the fields its own R.txt lists, with the ids of the app's table
// (as the Android Gradle plugin does). Symbols that a library's R.txt carries over from the
// older dependencies it was built against, and that no longer exist, are left out.
Map<String, Map<String, Set<String>>> libFields = [:].withDefault { [:].withDefault { new LinkedHashSet<String>() } }
List<String> missing = []
appLibs.each { lib ->
    if (!lib.pkg || lib.pkg == appPkg) return
    parseRtxt(new File(lib.dir, 'R.txt')).each { type, l ->
        l.each { s ->
            String line = table[type][s[1]]
            if (line == null) missing << "${lib.pkg}.R.${type}.${s[1]}".toString()
            else libFields[lib.pkg][type] << line
        }
    }
}
libFields.each { pkg, byType ->
    if (handWritten(pkg)) { log.info("android: ${pkg}.R is in the source tree, not generated"); return }
    writeR(pkg, byType.collectEntries { k, v -> [k, v as List] })
}
// The app's own module packages whose R classes the code imports share the app's one table.
['core', 'core.common', 'core.data', 'core.designsystem', 'core.domain', 'core.model', 'core.presentation',
 'feature.branches'].each { m ->
    String pkg = "${appPkg}.${m}"
    if (!handWritten(pkg)) writeR(pkg, appFields)
}
if (missing) {
    new File(work, 'R-missing.txt').text = missing.join('\n') + '\n'
    log.info("android: ${missing.size()} stale library symbols left out, see target/android/R-missing.txt")
}
project.addCompileSourceRoot(genR.path)
log.info("android: R classes for ${appPkg} and ${libFields.size()} library packages")

// ---------------------------------------------------------------- 5. Robolectric's test_config.properties
File cfg = new File(genTestRes, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def esc = { File f -> f.absolutePath.replace('\\', '\\\\').replace(':', '\\:') }
cfg.text = """# generated by build/android.groovy
android_merged_manifest=${esc(manifest)}
android_merged_resources=${esc(resDirs[0])}
android_merged_assets=${esc(mergedAssets)}
android_resource_apk=${esc(apFile)}
android_custom_package=${appPkg}
"""
project.addTestResource(new Resource(directory: genTestRes.path))
log.info("android: done in ${System.currentTimeMillis() - t0} ms")
